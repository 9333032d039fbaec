/*
 * Pairs a group's id and name with a count and a bids list; count is stored separately, not
 * derived from bids.
 */
package com.belberel.android.core.data.remote.dto

data class MapItemGrp(
    val id: Long,
    val name:String,
    val count: Long,
    val bids:List<Long>
)
