/*
 * Holds this feature's use cases so callers inject one object.
 */
package com.belberel.android.feature_item_group.domain.use_case

data class ItemGroupUseCases(
    val listItemGroupsUseCase: ListItemGroupsUseCase
)
