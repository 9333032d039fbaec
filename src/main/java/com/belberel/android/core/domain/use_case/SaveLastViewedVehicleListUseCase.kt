/*
 * Stores one LastViewedVehicle through the repository's suspending saveLastViewedVehicle call,
 * returning nothing and letting any repository exception propagate to the caller.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.domain.repository.CoreRepository
import javax.inject.Inject

class SaveLastViewedVehicleListUseCase @Inject constructor(
    private val repository: CoreRepository
)
{
    suspend operator fun invoke(lastViewedVehicle: LastViewedVehicle)
    {
        repository.saveLastViewedVehicle(lastViewedVehicle)
    }
}
