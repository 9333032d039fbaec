/*
 * Declares the one suspending call that fetches items for a group and returns the raw
 * ItemSelectionsDto for callers to map.
 */
package com.belberel.android.feature_item_selection.domain.repository

import com.belberel.android.feature_item_selection.data.remote.dto.ItemSelectionsDto

/**************************************************************
 *                ITEM SELECTION
 *                  REPOSITORY
 **************************************************************/
interface ItemSelectionRepository {
    /**
     * authorization is a ready header value; ListItemSelectionUseCase passes a Basic credential
     * built from the session.
     */
    suspend fun listItems(
        authorization: String,
        dealer: String,
        uuid: String,
        groupId: Long
    ): ItemSelectionsDto
}
