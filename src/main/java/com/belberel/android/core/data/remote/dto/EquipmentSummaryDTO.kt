/*
 * Carries the list of EquipmentDTO records inside an EquipmentSummary.
 */
package com.belberel.android.core.data.remote.dto

data class EquipmentSummaryDTO(val equipmentDTO: List<EquipmentDTO>)
