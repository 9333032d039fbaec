/*
 * Holds the item selection screen's full state in one immutable value; each field has a default,
 * so ItemSelectionState() yields an idle state with no choices, no selection and search closed,
 * and the data class gives copy() and value equality for producing and comparing states.
 */
package com.belberel.android.feature_item_selection.presentation

import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.TextResource
import com.belberel.android.feature_item_selection.domain.model.ItemSelectionChoices

data class ItemSelectionState(
    val isLoading: Boolean = false,
    val myUuid: String = "",
    val isLocationSharingAllowed: Boolean = false,
    val beaconItemChoices: ItemSelectionChoices = ItemSelectionChoices(emptyList(), 0L),
    val maxSelectedBeaconItemsExceeded: Boolean = false,
    val selectAllExceedMaxSelectedBeaconItems: Boolean = false,
    val selectedItemsSaved: Boolean = false,
    val noOfSelectedItems: Int = 0,
    val searchWidgetState: SearchWidgetState = SearchWidgetState.CLOSED,
    val searchTextState: String = "",
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false,
)
