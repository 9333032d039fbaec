/*
 * Deletes one cached REST request by passing the given entity straight to the repository; invoke
 * suspends, so it must be called from a coroutine.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.domain.repository.CoreRepository
import javax.inject.Inject

class DeleteRestRequestCacheUseCase @Inject constructor(
    private val repository: CoreRepository,
) {
    suspend operator fun invoke(restRequestCache: RestRequestCache) {
        return repository.deleteRestRequestCache(restRequestCache)
    }
}
