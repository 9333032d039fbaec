/*
 * Holds one selectable item group with its item count and two mutable flags.
 */
package com.belberel.android.feature_item_group_selection.domain.model

data class ItemGroupSelection(
    val id: Long,
    val name: String,
    val count: Int,
    var withinMaxItems: Boolean = true,
    var checked: Boolean = false
)
