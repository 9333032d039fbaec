/*
 * One item group entry: its id, name and count.
 */
package com.belberel.android.core.data.remote.dto

data class ItemGrouping(
    val id: Long,
    val name: String,
    val count: Int
)
