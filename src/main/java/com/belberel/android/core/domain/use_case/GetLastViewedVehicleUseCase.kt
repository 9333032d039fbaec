/*
 * Reads the last viewed vehicle for the dealer and user name of the session passed in, returning
 * the repository's nullable result as is.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.UserSession
import javax.inject.Inject

class GetLastViewedVehicleUseCase @Inject constructor(
    private val repository: CoreRepository
) {
    suspend operator fun invoke(session: UserSession): LastViewedVehicle? {
        return repository.getLastViewedVehicle(session.dealer, session.userName)
    }
}
