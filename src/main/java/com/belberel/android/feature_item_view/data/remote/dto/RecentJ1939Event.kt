/*
 * Holds one recent J1939 event with every field non-null, unlike RecentJ1939EventDto.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentJ1939Event(
    val awl: Long,
    val rsl: Long,
    val mil: Long,
    val pl: Long,
    val spn: Long,
    val spnd: String,
    val fmi: Long,
    val fmid: String,
    val fmtTs: String,
    val oc: Long,

    )
