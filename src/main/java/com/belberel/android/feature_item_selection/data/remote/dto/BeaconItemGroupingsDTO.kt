/*
 * Holds a group's beacon items together with the maximum selectable count.
 */
package com.belberel.android.feature_item_selection.data.remote.dto

data class BeaconItemGroupingsDTO(
    val beaconItemDTO: List<ItemSelectionDTO>,
    val maxSelectedBeaconItems: Long
)
