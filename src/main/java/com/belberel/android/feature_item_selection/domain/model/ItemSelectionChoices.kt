/*
 * Holds the item list together with the maxSelectedBeaconItems limit reported alongside it.
 */
package com.belberel.android.feature_item_selection.domain.model

data class ItemSelectionChoices(
    val beaconItems: List<ItemSelection>,
    val maxSelectedBeaconItems: Long
)
