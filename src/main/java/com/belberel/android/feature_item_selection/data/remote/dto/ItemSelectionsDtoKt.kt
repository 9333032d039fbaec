/*
 * Converts a remote item into the domain model, copying id and name unchanged.
 */
package com.belberel.android.feature_item_selection.data.remote.dto

import com.belberel.android.feature_item_selection.domain.model.ItemSelection

fun ItemSelectionDTO.toItemSelection(): ItemSelection {
    return ItemSelection(
        id = id,
        name = name,
        uuid = uuid ?: ""
    )
}
