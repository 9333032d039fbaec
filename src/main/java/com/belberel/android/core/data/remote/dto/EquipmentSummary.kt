/*
 * Top-level response wrapper returned by listEquipment around one EquipmentSummaryDTO.
 */
package com.belberel.android.core.data.remote.dto

data class EquipmentSummary(val equipmentSummaryDTO: EquipmentSummaryDTO)
