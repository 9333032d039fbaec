/*
 * Container inside RecentJ1939DtcStatusListDto, and toRecentJ1939EventList reads its events but
 * not uuid.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentJ1939DtcStatusDTO(
    val uuid: String,
    val events: List<RecentJ1939EventDto>
)
