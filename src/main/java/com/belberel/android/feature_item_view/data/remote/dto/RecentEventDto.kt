/*
 * Wire form of one event: lmk, addr and scen are nullable, and the other fields are declared
 * non-null.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentEventDto(
    val lat: Double,
    val lon: Double,
    val lmk: String? = "",
    val fmtDt: String,
    val fmtTs: String,
    val addr: String? = "",
    val evt: String,
    val scen: String? = ""
)
