/*
 * Lists the actions that can be sent for equipment selection; only ClickItem carries data, the
 * EquipmentType that was clicked.
 */
package com.belberel.android.feature_equipment.presentation

import com.belberel.android.core.domain.model.EquipmentType

sealed class EquipmentEvent {
    data class ClickItem(val equipmentType: EquipmentType) : EquipmentEvent()
    object SelectAll : EquipmentEvent()
    object UnSelectAll : EquipmentEvent()
    object EquipmentDialogDismiss : EquipmentEvent()
    object ShowSelected : EquipmentEvent()
}
