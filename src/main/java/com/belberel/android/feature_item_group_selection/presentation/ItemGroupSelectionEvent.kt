/*
 * Defines every user action and acknowledgement the item-group selection screen can send as
 * subtypes of one sealed class, so a when over an event can cover all cases without an else
 * branch.
 */
package com.belberel.android.feature_item_group_selection.presentation

import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelection

sealed class ItemGroupSelectionEvent {
    /**
     * Data-class events carry the payload a handler needs, while object events carry none.
     */
    data class UpdateSearchWidgetState(val searchWidgetState: SearchWidgetState) :
        ItemGroupSelectionEvent()

    data class UpdateSearchTextState(val text: String) : ItemGroupSelectionEvent()
    data class ClickItem(val itemGroupSelection: ItemGroupSelection) : ItemGroupSelectionEvent()
    object SelectAll : ItemGroupSelectionEvent()
    object UnSelectAll : ItemGroupSelectionEvent()
    object ShowSelected : ItemGroupSelectionEvent()
    object ExceedMaxSelectionHandled : ItemGroupSelectionEvent()
    object SelectAllExceedMaxSelectionHandled : ItemGroupSelectionEvent()
    object ItemGroupSelectionDialogDismiss : ItemGroupSelectionEvent()
}
