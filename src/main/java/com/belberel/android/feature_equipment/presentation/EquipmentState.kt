/*
 * Holds one immutable snapshot of equipment selection: loading and dialog flags, the choices
 * offered, the fetched list, the selected count and an optional error text.
 */
package com.belberel.android.feature_equipment.presentation

import com.belberel.android.core.data.remote.dto.EquipmentDTO
import com.belberel.android.core.domain.model.EquipmentType
import com.belberel.android.core.util.TextResource

/**
 * Every field has a default, so EquipmentState() is an idle state in which equipmentList is null,
 * unlike equipmentChoices, which starts as an empty list.
 */
data class EquipmentState(
    val isLoading: Boolean = false,
    val equipmentChoices: List<EquipmentType> = emptyList(),
    val equipmentList: List<EquipmentDTO>? = null,
    val selectedEquipmentSaved: Boolean = false,
    val noOfSelected: Int = 0,
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false
)
