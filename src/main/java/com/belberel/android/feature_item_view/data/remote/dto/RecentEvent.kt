/*
 * Domain form of one recent event whose strings are all non-null, built by toRecentEventList.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentEvent(
    val lat: Double,
    val lon: Double,
    val lmk: String,
    val fmtDt: String,
    val fmtTs: String,
    val addr: String,
    val evt: String,
    val scen: String
)
