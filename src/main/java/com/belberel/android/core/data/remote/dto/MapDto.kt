/*
 * Wraps an equipment list that stays null unless one is supplied, so readers must handle null.
 */
package com.belberel.android.core.data.remote.dto

data class MapDto(
    val equipmentList:  List<EquipmentDTO>? = null
)
