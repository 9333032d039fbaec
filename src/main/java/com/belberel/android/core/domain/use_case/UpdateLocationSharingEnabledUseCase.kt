/*
 * Sets location sharing on or off on the stored user, if one exists, and then in the session.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.UserSession
import javax.inject.Inject

class UpdateLocationSharingEnabledUseCase @Inject constructor(
    private val repository: CoreRepository,
    private val userSession: UserSession
) {
        suspend operator fun invoke(enabled: Boolean) {
            val user = repository.getUser()
            user?.let {
                user.locationSharingEnabled = enabled
                repository.saveUser(it)
            }
            // Runs even when no stored user exists, so the session always takes the new flag.
            userSession.updateLocationSharingEnabled(enabled)
        }
}
