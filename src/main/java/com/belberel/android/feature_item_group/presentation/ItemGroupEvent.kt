/*
 * Closed set of events for the item group presentation layer; because the class is sealed, a
 * `when` over it can cover every case without an else branch.
 */
package com.belberel.android.feature_item_group.presentation

import com.belberel.android.core.presentation.util.SearchWidgetState

sealed class ItemGroupEvent {
    data class UpdateSearchWidgetState(val searchWidgetState: SearchWidgetState): ItemGroupEvent()
    data class UpdateSearchTextState(val text: String): ItemGroupEvent()
    /**
     * Declared as objects because dismissing the dialog and resetting the preselected id carry no
     * data.
     */
    object ItemGroupDialogDismiss : ItemGroupEvent()
    object ResetPreselectedItemGroupId : ItemGroupEvent()
}
