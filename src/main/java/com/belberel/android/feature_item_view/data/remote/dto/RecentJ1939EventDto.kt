/*
 * Holds a recent J1939 event where every field except fmid and fmtTs may be null.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentJ1939EventDto(
    val awl: Long?,
    val rsl: Long?,
    val mil: Long?,
    val pl: Long?,
    val spn: Long?,
    val spnd: String?,
    val fmi: Long?,
    val fmid: String,
    val fmtTs: String,
    val oc: Long?,

    )
