/*
 * Flattens a listRecentEvent response into RecentEvent models, one per event, in the same order. A
 * null lmk, addr or scen becomes an empty string, and the container's uuid is dropped.
 */
@file:JvmName("RecentEventListDtoKt")

package com.belberel.android.feature_item_view.data.remote.dto

fun RecentEventListDto.toRecentEventList(): List<RecentEvent> {
    return recentEventsDTO.events.map {
        RecentEvent(
            lat = it.lat,
            lon = it.lon,
            lmk = it.lmk ?: "",
            fmtDt = it.fmtDt,
            fmtTs = it.fmtTs,
            addr = it.addr ?: "",
            evt = it.evt,
            scen = it.scen ?: ""
        )
    }
}
