/*
 * Writes one RestRequestCache entry through the repository's suspending saveRestRequestCache call.
 * Because invoke is suspend, it runs only inside a coroutine and returns nothing.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.domain.repository.CoreRepository
import javax.inject.Inject

class SaveRestRequestCacheUseCase @Inject constructor(
    private val repository: CoreRepository
)
{
    suspend operator fun invoke(restRequestCache: RestRequestCache)
    {
        repository.saveRestRequestCache(restRequestCache)
    }
}
