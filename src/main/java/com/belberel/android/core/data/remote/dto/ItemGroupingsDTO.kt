/*
 * Pairs the list of item groupings with a maxItems value.
 */
package com.belberel.android.core.data.remote.dto

data class ItemGroupingsDTO(
    val itemGrouping: List<ItemGrouping>,
    val maxItems: Long
)
