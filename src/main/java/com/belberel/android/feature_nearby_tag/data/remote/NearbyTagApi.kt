/*
 * Retrofit contract for one authenticated GET of a dealer's tags: the caller supplies the
 * Authorization header, the dealer path segment and the with-equipment query value, and gets back
 * a parsed summary.
 */
package com.belberel.android.feature_nearby_tag.data.remote

import com.belberel.android.feature_nearby_tag.data.remote.dto.NearbyTagsSummary
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface NearbyTagApi {

    @GET("/mobile/secure/partner/{dealer}/tags")
    suspend fun listTags(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Query("with-equipment") withEquipment: String
    ): NearbyTagsSummary
}
