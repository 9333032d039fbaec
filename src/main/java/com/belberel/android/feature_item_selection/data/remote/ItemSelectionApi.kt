/*
 * Retrofit declaration of the single endpoint that lists a group's items for a dealer and uuid,
 * parsed into the selection response DTO.
 */
package com.belberel.android.feature_item_selection.data.remote

import com.belberel.android.feature_item_selection.data.remote.dto.ItemSelectionsDto

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ItemSelectionApi {
    @GET("/mobile/secure/partner/{dealer}/uuid/{uuid}/group/{group_id}")
    suspend fun listItem(
        @Header("Authorization") authorization: String?,
        @Path("dealer") dealer: String?,
        @Path("uuid") uuid: String?,
        @Path("group_id") groupId: Long
    ): ItemSelectionsDto
}
