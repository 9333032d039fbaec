/*
 * Gives a Flow of the last viewed equipment stored for the session's dealer and user name. The
 * value may be null, and the repository decides when a new value is emitted.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.UserSession
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveLastViewedEquipmentUseCase @Inject constructor(private val repository: CoreRepository) {
    operator fun invoke(session: UserSession): Flow<LastViewedEquipment?> = repository.getObservableLastViewedEquipment(
        session.dealer, session.userName
    )
}
