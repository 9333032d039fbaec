/*
 * Lists cached REST requests for the dealer and user read from the injected UserSession at call
 * time, rather than taking a session argument like the last-viewed lookups do.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.UserSession
import javax.inject.Inject

class GetRestRequestCacheListUseCase @Inject constructor(
    private val repository: CoreRepository,
    private val userSession: UserSession
) {
    suspend operator fun invoke(): List<RestRequestCache> {
        return repository.getRestRequestCacheList(userSession.dealer, userSession.userName)
    }
}
