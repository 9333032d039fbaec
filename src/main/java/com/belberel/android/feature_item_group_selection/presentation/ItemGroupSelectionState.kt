/*
 * Holds one immutable snapshot of the item-group selection screen; its defaults describe an idle
 * screen with no choices, a maximum of zero selectable items, a closed search and no error.
 */
package com.belberel.android.feature_item_group_selection.presentation

import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.TextResource
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelectionChoices

/**
 * noOfSelectedItems is stored apart from the choices, so any copy that changes the selections must
 * update it too.
 */
data class ItemGroupSelectionState(
    val isLoading: Boolean = false,
    val itemGroupSelectionChoices: ItemGroupSelectionChoices = ItemGroupSelectionChoices(
        itemGroupSelections = emptyList(), maxSelectedItems = 0
    ),
    val noOfSelectedItems: Int = 0,
    val maxSelectedItemsExceeded: Boolean = false,
    val selectAllExceedMaxSelectedItemGroups: Boolean = false,
    val selectedItemGroupsSaved: Boolean = false,
    val searchWidgetState: SearchWidgetState = SearchWidgetState.CLOSED,
    val searchTextState: String = "",
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false,
)
