/*
 * Outer wrapper whose only field is the ItemGroupingsDTO payload.
 */
package com.belberel.android.core.data.remote.dto

data class ItemGroupsDto(
    val itemGroupingsDTO: ItemGroupingsDTO
)
