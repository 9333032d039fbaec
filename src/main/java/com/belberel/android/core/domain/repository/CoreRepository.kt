/*
 * Declares the data contract the use cases call. On the local side it stores the signed-in user,
 * the last viewed vehicle and equipment, and cached REST requests. On the remote side it makes
 * calls to the server. Local lookups are keyed by dealer and user name, while remote calls take a
 * prebuilt authorization header and a dealer. Callers therefore supply the session values on every
 * call rather than the repository holding them.
 */
package com.belberel.android.core.domain.repository

import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.data.remote.dto.EquipmentSummary
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.core.data.remote.dto.ItemDetailsDto
import com.belberel.android.core.data.remote.dto.ItemDetailsRequest
import com.belberel.android.core.data.remote.dto.ItemGroupsDto
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow

/**
 * Every method except the two observable getters is suspend and must run inside a coroutine; the
 * observable getters instead return a Flow that a collector subscribes to.
 */
interface CoreRepository {

    suspend fun saveUser(user: User)

    suspend fun getUser(): User?

    suspend fun deleteUser(user: User)

    suspend fun saveLastViewedVehicle(lastViewedVehicle: LastViewedVehicle)

    suspend fun getLastViewedVehicle(dealer: String, userName: String): LastViewedVehicle?

    fun getObservableLastViewedVehicle(dealer: String, userName: String): Flow<LastViewedVehicle?>

    suspend fun deleteLastViewedVehicle(lastViewedVehicle: LastViewedVehicle)

    suspend fun saveLastViewedEquipment(lastViewedEquipment: LastViewedEquipment)

    suspend fun getLastViewedEquipment(dealer: String, userName: String): LastViewedEquipment?

    fun getObservableLastViewedEquipment(dealer: String, userName: String): Flow<LastViewedEquipment?>

    suspend fun deleteLastViewedEquipment(lastViewedEquipment: LastViewedEquipment)

    suspend fun saveRestRequestCache(restRequestCache: RestRequestCache)

    /**
     * The return type is a non-null list, so having no cached requests for a dealer and user can
     * only come back as an empty list.
     */
    suspend fun getRestRequestCacheList(dealer: String, userName: String): List<RestRequestCache>

    suspend fun deleteRestRequestCache(restRequestCache: RestRequestCache)

    /**
     * The four payload calls share one shape: a raw Gson JsonObject body goes in and a GenericDto
     * comes out, leaving the payload fields entirely to the caller.
     */
    suspend fun audit(authorization: String, dealer: String, payload: JsonObject): GenericDto

    suspend fun scanTag(authorization: String, dealer: String, payload: JsonObject): GenericDto

    suspend fun reportLocation(authorization: String, dealer: String, payload: JsonObject): GenericDto

    suspend fun reportLocationSharingStatus(authorization: String, dealer: String, payload: JsonObject): GenericDto

    suspend fun listEquipment(authorization: String, dealer: String, status: String): EquipmentSummary

    suspend fun listItemGroups(authorization: String, dealer: String, uuid: String): ItemGroupsDto

    /**
     * Both item-details calls need a map session id and a request body, and may return null, which
     * callers must handle.
     */
    suspend fun listItemDetails(authorization: String, dealer: String, uuid: String, mapSessionId: String, itemDetailsRequest: ItemDetailsRequest): ItemDetailsDto?

    suspend fun refreshItemDetails(authorization: String, dealer: String, uuid: String, mapSessionId: String, itemDetailsRequest: ItemDetailsRequest): ItemDetailsDto?
}
