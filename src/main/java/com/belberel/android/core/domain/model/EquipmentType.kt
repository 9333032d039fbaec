/*
 * Holds an equipment kind's title and icon resource ids, a color string and a checked flag that is
 * a plain var, not Compose state.
 */
package com.belberel.android.core.domain.model

data class EquipmentType(
    val equipmentTitleResource: Int,
    val equipmentIcon: Int,
    val color: String,
    var checked: Boolean = false
)
