/*
 * Retrofit interface for four suspend GET calls under a dealer/uuid/beacon path. Each takes the
 * Authorization header value exactly as the caller passes it and must run inside a coroutine. Two
 * calls trigger an output on a beacon action and return GenericDto. The other two fetch recent
 * history for a date, and their wrapper DTOs are flattened by toRecentEventList and
 * toRecentJ1939EventList.
 */
package com.belberel.android.feature_item_view.data.remote

import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.feature_item_view.data.remote.dto.RecentEventListDto
import com.belberel.android.feature_item_view.data.remote.dto.RecentJ1939DtcStatusListDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ItemViewApi {

    /**
     * Retrofit places the beaconId and actionId Long values into the URL as decimal path segments.
     */
    @GET("/mobile/secure/partner/{dealer}/uuid/{uuid}/beacon/{beacon_id}/action/{action_id}/pulse")
    suspend fun triggerPulseOutput(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Path("uuid") uuid: String,
        @Path("beacon_id") beaconId: Long,
        @Path("action_id") actionId: Long
    ): GenericDto

    /**
     * Both the toggle state and the duration are path segments, not query parameters, so each call
     * must supply both; isToggleOn is an Int, so its encoding is up to the caller.
     */
    @GET("/mobile/secure/partner/{dealer}/uuid/{uuid}/beacon/{beacon_id}/action/{action_id}/toggle/{is_toggle_on}/timedur/{time_duration}")
    suspend fun triggerToggleOutput(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Path("uuid") uuid: String,
        @Path("beacon_id") beaconId: Long,
        @Path("action_id") actionId: Long,
        @Path("is_toggle_on") isToggleOn: Int,
        @Path("time_duration") timeDuration: Int
    ): GenericDto

    /**
     * The date goes out as a ?date= query string, and this interface does not check its format.
     */
    @GET("/mobile/secure/partner/{dealer}/uuid/{uuid}/beacon/{beacon_id}/recentevents")
    suspend fun listRecentEvent(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Path("uuid") uuid: String,
        @Path("beacon_id") beaconId: Long,
        @Query("date") date: String,
    ): RecentEventListDto

    /**
     * The path and parameters match listRecentEvent except for the final segment, and the response
     * has a different wrapper type.
     */
    @GET("/mobile/secure/partner/{dealer}/uuid/{uuid}/beacon/{beacon_id}/recentj1939dtc")
    suspend fun listRecentEventJ1939Dtc(
        @Header("Authorization") authorization: String,
        @Path("dealer") dealer: String,
        @Path("uuid") uuid: String,
        @Path("beacon_id") beaconId: Long,
        @Query("date") date: String,
    ): RecentJ1939DtcStatusListDto

}
