/*
 * Unwraps ItemGroupsDto through its nested ItemGroupingsDTO and returns either the raw
 * ItemGrouping list or ItemGroupSelection models built from it.
 */
@file:JvmName("ItemGroupDtoKt")

package com.belberel.android.core.data.remote.dto

import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelection

fun ItemGroupsDto.toItemGroupList(): List<ItemGrouping> {
    return this.itemGroupingsDTO.itemGrouping
}

fun ItemGroupsDto.toItemGroupSelections(): List<ItemGroupSelection> {
    return this.itemGroupingsDTO.itemGrouping.map { it.toItemGroupSelection() }
}

fun ItemGrouping.toItemGroupSelection(): ItemGroupSelection {
    // Every selection starts unchecked; id, name and count are copied as-is.
    return ItemGroupSelection(
        id = this.id,
        name = this.name,
        count = this.count,
        checked = false
    )
}
