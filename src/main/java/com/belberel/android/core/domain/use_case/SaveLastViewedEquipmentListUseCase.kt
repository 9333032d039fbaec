/*
 * Saves one LastViewedEquipment record by handing it directly to the repository's suspending save
 * call, returning nothing and letting repository exceptions reach the caller.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.domain.repository.CoreRepository
import javax.inject.Inject

class SaveLastViewedEquipmentListUseCase @Inject constructor(
    private val repository: CoreRepository
)
{
    suspend operator fun invoke(lastViewedEquipment: LastViewedEquipment)
    {
        repository.saveLastViewedEquipment(lastViewedEquipment)
    }
}
