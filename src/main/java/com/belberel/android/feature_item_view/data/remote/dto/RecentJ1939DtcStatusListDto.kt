/*
 * Wraps the listRecentEventJ1939Dtc response and maps it to RecentJ1939Event models, one per
 * event, in the same order. A null awl, rsl, mil, pl, spn, fmi or oc becomes 0, and a null spnd
 * becomes an empty string. The fmid and fmtTs values are passed through unchanged.
 */
package com.belberel.android.feature_item_view.data.remote.dto

data class RecentJ1939DtcStatusListDto(
    val recentJ1939DtcStatusDTO: RecentJ1939DtcStatusDTO
)


fun RecentJ1939DtcStatusListDto.toRecentJ1939EventList() : List<RecentJ1939Event> {
    return recentJ1939DtcStatusDTO.events.map {
        RecentJ1939Event(
            awl = it.awl ?: 0,
            rsl = it.rsl ?: 0,
            mil = it.mil ?: 0,
            pl = it.pl ?: 0,
            spn = it.spn ?: 0,
            spnd = it.spnd ?: "",
            fmi = it.fmi ?: 0,
            fmid = it.fmid,
            fmtTs = it.fmtTs,
            oc = it.oc ?: 0,
        )
    }
}
