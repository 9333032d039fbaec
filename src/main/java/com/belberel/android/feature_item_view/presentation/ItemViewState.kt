/*
 * Holds one immutable snapshot of the item view screen: loading, error and success flags, the
 * beacon item, recent and J1939 event lists with their selections, and dialog visibility,
 * defaulting to an empty idle screen.
 */
package com.belberel.android.feature_item_view.presentation

import com.belberel.android.core.data.remote.dto.ManualOutput
import com.belberel.android.core.domain.model.BeaconItemView
import com.belberel.android.core.util.TextResource
import com.belberel.android.feature_item_view.data.remote.dto.RecentEvent
import com.belberel.android.feature_item_view.data.remote.dto.RecentJ1939Event

/**
 * As a data class it is changed through copy, which keeps unnamed fields. The three ManualOutput
 * selections are separate nullable fields, so more than one may be set at once.
 */
data class ItemViewState(
    val isLoading: Boolean = false,
    val beaconItem: BeaconItemView? = null,
    val recentEvents: List<RecentEvent> = emptyList(),
    val lastDateTimeJ1939Events: String = "",
    val j1939Events: List<RecentJ1939Event> = emptyList(),
    val selectedRecentEvent: RecentEvent? = null,
    val selectedToggleOnManualOutput: ManualOutput? = null,
    val selectedToggleOffManualOutput: ManualOutput? = null,
    val selectedPulseManualOutput: ManualOutput? = null,
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false
)
