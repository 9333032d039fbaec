/*
 * Immutable UI state for the item group screen, holding the loaded groups, the loading, dialog and
 * error flags, search widget values and any group to preselect.
 */
package com.belberel.android.feature_item_group.presentation

import com.belberel.android.core.Constants
import com.belberel.android.core.data.remote.dto.ItemGrouping
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.TextResource

/**
 * Each change is made with copy on the current value, so fields not named in a change keep their
 * values.
 */
data class ItemGroupState(
    val isLoading: Boolean = false,
    val itemGroupIdWithPreselectedItems: Long = Constants.NO_EXIST_ITEM_GROUP_ID,
    val itemGroups: List<ItemGrouping> = emptyList(),
    val searchWidgetState: SearchWidgetState = SearchWidgetState.CLOSED,
    val searchTextState: String = "",
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false
)
