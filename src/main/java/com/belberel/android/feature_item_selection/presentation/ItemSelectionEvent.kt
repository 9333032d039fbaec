/*
 * Lists, as one sealed hierarchy, each action item selection logic can receive: search text and
 * widget changes, bulk and single selection, showing selected items, acknowledging
 * exceeded-maximum notices and dismissing the item dialog.
 */
package com.belberel.android.feature_item_selection.presentation

import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.feature_item_selection.domain.model.ItemSelection

sealed class ItemSelectionEvent {
    data class UpdateSearchTextState(val text: String) : ItemSelectionEvent()
    data class UpdateSearchWidgetState(val searchWidgetState: SearchWidgetState) :
        ItemSelectionEvent()

    /**
     * Events without data are objects, so one shared instance serves every dispatch, and a `when`
     * over the sealed class must cover all eleven cases.
     */
    object SelectAll : ItemSelectionEvent()
    object SelectAllExceedMaxSelectionHandled : ItemSelectionEvent()
    object UnSelectAll : ItemSelectionEvent()
    object ShowSelected : ItemSelectionEvent()
    data class ClickItem(val item: ItemSelection) : ItemSelectionEvent()
    object ExceedMaxSelectionHandled : ItemSelectionEvent()
    object ItemDialogDismiss : ItemSelectionEvent()
}
