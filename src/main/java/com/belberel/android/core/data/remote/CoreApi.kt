/*
 * Retrofit interface for the secure mobile partner endpoints. Every call is a suspend function
 * that takes the Authorization header value and the dealer path segment. The group and item-detail
 * calls also need a uuid, and the map calls need a session path segment. The four report-style
 * POSTs send a caller-built JsonObject and get back a GenericDto.
 */
package com.belberel.android.core.data.remote

import com.belberel.android.core.data.remote.dto.EquipmentSummary
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.core.data.remote.dto.ItemDetailsDto
import com.belberel.android.core.data.remote.dto.ItemDetailsRequest
import com.belberel.android.core.data.remote.dto.ItemGroupsDto
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CoreApi {
    /**
     * GET of the item groups for one dealer and uuid, returned as ItemGroupsDto.
     */
    @GET("/mobile/secure/partner/{dealer}/uuid/{uuid}/group")
    suspend fun listItemGroup(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Path("uuid") uuid: String
    ): ItemGroupsDto

    /**
     * The status string is sent as a query parameter, and the result wraps the equipment list in
     * EquipmentSummary.
     */
    @GET("/mobile/secure/partner/{dealer}/equipment")
    suspend fun listEquipment(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Query("status") status: String
    ): EquipmentSummary

    /**
     * POST with an ItemDetailsRequest body; the session segment comes last in the path.
     */
    @POST("/mobile/secure/partner/{dealer}/uuid/{uuid}/beacon/map/{session}")
    suspend fun listItemDetails(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Path("uuid") uuid: String,
        @Path("session") session: String,
        @Body body: ItemDetailsRequest
    ): ItemDetailsDto

    /**
     * Takes the same parameters and returns the same type as listItemDetails, but the path adds
     * refresh before map.
     */
    @POST("/mobile/secure/partner/{dealer}/uuid/{uuid}/beacon/refresh/map/{session}")
    suspend fun refreshItemDetails(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Path("uuid") uuid: String,
        @Path("session") session: String,
        @Body body: ItemDetailsRequest
    ): ItemDetailsDto

    /**
     * The body is a free-form JsonObject, so its field names and types are not checked at compile
     * time.
     */
    @POST("/mobile/secure/partner/{dealer}/equipment/tagscan")
    suspend fun scanTag(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Body body: JsonObject
    ): GenericDto


    @POST("/mobile/secure/partner/{dealer}/audit")
    suspend fun audit(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Body body: JsonObject
    ): GenericDto


    @POST("/mobile/secure/partner/{dealer}/locsharingstatus")
    suspend fun reportLocationSharingStatus(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Body body: JsonObject
    ): GenericDto

    @POST("/mobile/secure/partner/{dealer}/location")
    suspend fun reportLocation(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Body body: JsonObject
    ): GenericDto

}
