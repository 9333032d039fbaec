/*
 * Item as received from the remote list, whose uuid may be absent.
 */
package com.belberel.android.feature_item_selection.data.remote.dto

data class ItemSelectionDTO(
    val id: Long,
    val name: String,
    val uuid: String?
)
