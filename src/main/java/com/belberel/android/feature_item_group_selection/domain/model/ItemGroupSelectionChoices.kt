/*
 * Pairs the selectable item groups with their selection limit.
 */
package com.belberel.android.feature_item_group_selection.domain.model

data class ItemGroupSelectionChoices(
    val itemGroupSelections: List<ItemGroupSelection>,
    val maxSelectedItems: Long
)
