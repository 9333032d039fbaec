/*
 * Defines the closed set of item view actions, so a when over ItemViewEvent can be exhaustive;
 * data classes carry a payload and compare by value, while payload-free cases are objects with one
 * shared instance each.
 */
package com.belberel.android.feature_item_view.presentation

import com.belberel.android.core.data.remote.dto.ManualOutput
import com.belberel.android.feature_item_view.data.remote.dto.RecentEvent

/**
 * Events sent from the item view screen to ItemViewViewModel.onEvent.
 */
sealed class ItemViewEvent {
    data class TriggerPulseOutput(val manualOutput: ManualOutput) : ItemViewEvent()
    /**
     * Only the toggle-on trigger carries an interval beside its output; this type does not fix its
     * unit.
     */
    data class TriggerToggleOnOutput(val manualOutput: ManualOutput, val interval: Int) :
        ItemViewEvent()

    data class TriggerToggleOffOutput(val manualOutput: ManualOutput) : ItemViewEvent()
    /**
     * Each output Clicked case has a payload-free Done counterpart; this one pairs with
     * OnPulseOutputClicked.
     */
    object OnPulseOutputClickedDone : ItemViewEvent()
    data class OnPulseOutputClicked(val manualOutput: ManualOutput) : ItemViewEvent()
    object OnToggleOnOutputClickedDone : ItemViewEvent()
    data class OnToggleOnOutputClicked(val manualOutput: ManualOutput) : ItemViewEvent()
    object OnToggleOffOutputClickedDone : ItemViewEvent()
    data class OnToggleOffOutputClicked(val manualOutput: ManualOutput) : ItemViewEvent()
    /**
     * The date is a plain String, so no format is enforced here.
     */
    data class ListRecentEvent(val date: String) : ItemViewEvent()
    object ListRecentEventDone : ItemViewEvent()
    data class ClickRecentEvent(val recentEvent: RecentEvent) : ItemViewEvent()
    object UnselectRecentEvent : ItemViewEvent()
    object ItemViewDialogDismiss : ItemViewEvent()
    object ListJ1939Events : ItemViewEvent()
}
