/*
 * Gives a Flow of the last viewed vehicle stored for the session's dealer and user name. The value
 * may be null, and the repository decides when a new value is emitted.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.UserSession
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveLastViewedVehicleUseCase @Inject constructor(private val repository: CoreRepository) {
    operator fun invoke(session: UserSession): Flow<LastViewedVehicle?> = repository.getObservableLastViewedVehicle(
        session.dealer, session.userName
    )
}
