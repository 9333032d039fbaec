/*
 * Implements the repository by passing each call straight to the injected remote API and returning
 * the response DTO without mapping or caching it.
 */
package com.belberel.android.feature_item_selection.data.repository

import com.belberel.android.feature_item_selection.data.remote.ItemSelectionApi
import com.belberel.android.feature_item_selection.data.remote.dto.ItemSelectionsDto
import com.belberel.android.feature_item_selection.domain.repository.ItemSelectionRepository

import javax.inject.Inject

class ItemSelectionRepositoryImpl @Inject constructor(
    private val api: ItemSelectionApi
): ItemSelectionRepository {
    override suspend fun listItems(
        authorization: String,
        dealer: String,
        uuid: String,
        groupId: Long
    ): ItemSelectionsDto {
        // The non-null arguments fit the API's nullable parameters. Network and parsing exceptions
        // thrown by Retrofit reach the caller unchanged.
        return api.listItem(authorization,dealer,uuid,groupId)
    }
}
