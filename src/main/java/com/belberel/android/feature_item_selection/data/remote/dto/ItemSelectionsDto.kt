/*
 * Top-level response wrapper whose only field holds the group's items and limit.
 */
package com.belberel.android.feature_item_selection.data.remote.dto

data class ItemSelectionsDto(
    val beaconItemGroupingsDTO: BeaconItemGroupingsDTO
)
