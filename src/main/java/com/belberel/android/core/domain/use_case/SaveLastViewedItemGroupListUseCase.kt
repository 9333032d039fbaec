/*
 * Passes a LastViewedVehicle to the repository's saveLastViewedVehicle, the same call the
 * vehicle-list use case makes, and must run inside a coroutine.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.domain.repository.CoreRepository
import javax.inject.Inject

class SaveLastViewedItemGroupListUseCase @Inject constructor(
    private val repository: CoreRepository
)
{
    suspend operator fun invoke(lastViewedVehicle: LastViewedVehicle)
    {
        repository.saveLastViewedVehicle(lastViewedVehicle)
    }
}
