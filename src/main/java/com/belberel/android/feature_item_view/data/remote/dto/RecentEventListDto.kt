/*
 * Top-level body returned by listRecentEvent, wrapping the uuid and event container.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentEventListDto(
    val recentEventsDTO: RecentEventsDTO
)
