/*
 * Bundles the item-group-selection use cases so they can be injected as one dependency.
 */
package com.belberel.android.feature_item_group_selection.domain.use_case

data class ItemGroupSelectionUseCases(
    val listItemGroupSelectionsUseCase: ListItemGroupSelectionsUseCase
)
