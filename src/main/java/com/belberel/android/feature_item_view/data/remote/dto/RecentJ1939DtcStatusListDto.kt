package com.belberel.android.feature_item_view.data.remote.dto

/**
 * Wrapper that matches the top-level J1939 response object.
 */
data class RecentJ1939DtcStatusListDto(
    val recentJ1939DtcStatusDTO: RecentJ1939DtcStatusDTO
)
