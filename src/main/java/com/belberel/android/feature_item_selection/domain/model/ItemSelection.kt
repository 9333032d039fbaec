package com.belberel.android.feature_item_selection.domain.model

/**************************************************************
 *                  ITEM SELECTION
 *                   DOMAIN
 **************************************************************/
data class ItemSelection(
    val id: Long,
    val name: String,
    val uuid: String,
    var enabled: Boolean = true,
    var checked: Boolean = false
)
