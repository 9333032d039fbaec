/*
 * Event container inside RecentEventListDto, and toRecentEventList maps only its events.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentEventsDTO(
    val uuid: String,
    val events: List<RecentEventDto>
)
