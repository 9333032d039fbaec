/*
 * Carries an item-details response: a maxItem value plus lists of MapItem and MapItemGrp entries.
 */
package com.belberel.android.core.data.remote.dto

data class ItemDetailsDto(
    val maxItem: Long,
    val mapItems: List<MapItem>,
    val mapItemGrps: List<MapItemGrp>
)
