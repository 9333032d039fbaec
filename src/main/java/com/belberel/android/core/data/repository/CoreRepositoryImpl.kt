/*
 * Puts local storage and the remote CoreApi behind the CoreRepository interface, turning each
 * interface call into one call on a DAO or on the api. User, last-viewed vehicle, last-viewed
 * equipment and cached REST request records go to their DAOs. Item groups, equipment, item
 * details, location reports, tag scans and audits go to CoreApi. Authorization and dealer strings
 * pass through unchanged, with no checks, retries or caching in this class. It holds no mutable
 * state, so its methods need no particular call order.
 */
package com.belberel.android.core.data.repository

import com.belberel.android.core.data.local.LastViewedEquipmentDao
import com.belberel.android.core.data.local.LastViewedVehicleDao
import com.belberel.android.core.data.local.RestRequestCacheDao
import com.belberel.android.core.data.local.UserDao
import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.data.remote.CoreApi
import com.belberel.android.core.data.remote.dto.EquipmentSummary
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.core.data.remote.dto.ItemDetailsDto
import com.belberel.android.core.data.remote.dto.ItemDetailsRequest
import com.belberel.android.core.data.remote.dto.ItemGroupsDto
import com.belberel.android.core.domain.repository.CoreRepository
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Dependencies arrive through the injected constructor and are only read, never reassigned.
 */
class CoreRepositoryImpl @Inject constructor(
    private val api: CoreApi,
    private val userDao: UserDao,
    private val lastViewedVehicleDao: LastViewedVehicleDao,
    private val lastViewedEquipmentDao: LastViewedEquipmentDao,
    private val restRequestCacheDao: RestRequestCacheDao
) : CoreRepository {

    override suspend fun deleteUser(user: User) {
        userDao.delete(user = user)
    }

    /**
     * Nullable, so callers must handle the case where the DAO's first() yields no user.
     */
    override suspend fun getUser(): User? {
        return userDao.first()
    }

    override suspend fun saveUser(user: User) {
        userDao.insertOrReplace(user = user)
    }

    override suspend fun deleteLastViewedVehicle(lastViewedVehicle: LastViewedVehicle) {
        lastViewedVehicleDao.delete(lastViewedVehicle = lastViewedVehicle)
    }

    override suspend fun getLastViewedVehicle(dealer: String, userName: String): LastViewedVehicle? {
        // Null when no row matches dealer and userName.
        return lastViewedVehicleDao.find(dealer = dealer, userName = userName)
    }

    /**
     * Not suspending: it only hands back the DAO's Flow, and the caller collects it to receive
     * updates for this dealer and userName.
     */
    override fun getObservableLastViewedVehicle(dealer: String, userName: String): Flow<LastViewedVehicle?> {
        return lastViewedVehicleDao.monitorDistinctUntilChanged(dealer = dealer, userName = userName)
    }

    override suspend fun saveLastViewedVehicle(lastViewedVehicle: LastViewedVehicle) {
        lastViewedVehicleDao.insertOrReplace(lastViewedVehicle = lastViewedVehicle)
    }

    override suspend fun deleteLastViewedEquipment(lastViewedEquipment: LastViewedEquipment) {
        lastViewedEquipmentDao.delete(lastViewedEquipment = lastViewedEquipment)
    }

    override suspend fun getLastViewedEquipment(dealer: String, userName: String): LastViewedEquipment? {
        // Same nullable return as the vehicle lookup.
        return lastViewedEquipmentDao.find(dealer = dealer, userName = userName)
    }

    override fun getObservableLastViewedEquipment(dealer: String, userName: String): Flow<LastViewedEquipment?> {
        return lastViewedEquipmentDao.monitorDistinctUntilChanged(dealer = dealer, userName = userName)
    }

    override suspend fun saveLastViewedEquipment(lastViewedEquipment: LastViewedEquipment) {
        lastViewedEquipmentDao.insertOrReplace(lastViewedEquipment = lastViewedEquipment)
    }

    /**
     * Arguments are passed by position, so their order must keep matching CoreApi's listItemGroup
     * signature.
     */
    override suspend fun listItemGroups(authorization: String, dealer: String, uuid: String): ItemGroupsDto {
        return api.listItemGroup(authorization, dealer, uuid)
    }

    override suspend fun listEquipment(authorization: String, dealer: String, status: String): EquipmentSummary {
        return api.listEquipment(authorization, dealer, status)
    }

    /**
     * Takes the same arguments as refreshItemDetails but calls a different api method. A null
     * result from the api is returned as it is.
     */
    override suspend fun listItemDetails(
        authorization: String,
        dealer: String,
        uuid: String,
        mapSessionId: String,
        itemDetailsRequest: ItemDetailsRequest
    ): ItemDetailsDto? {
        return api.listItemDetails(
            authorization,
            dealer,
            uuid,
            mapSessionId,
            itemDetailsRequest
        )
    }

    /**
     * Mirrors listItemDetails argument for argument, differing only in the api method it calls.
     */
    override suspend fun refreshItemDetails(
        authorization: String,
        dealer: String,
        uuid: String,
        mapSessionId: String,
        itemDetailsRequest: ItemDetailsRequest
    ): ItemDetailsDto? {
        return api.refreshItemDetails(
            authorization,
            dealer,
            uuid,
            mapSessionId,
            itemDetailsRequest
        )
    }

    /**
     * The DAO's parameter is named persistentRestRequest, but it receives the same
     * RestRequestCache record.
     */
    override suspend fun deleteRestRequestCache(restRequestCache: RestRequestCache) {
        restRequestCacheDao.delete(persistentRestRequest = restRequestCache)
    }

    override suspend fun getRestRequestCacheList(dealer: String, userName: String): List<RestRequestCache> {
        // The DAO result and its elements may be null. orEmpty turns a null list into an empty
        // one, and filterNotNull drops null entries. For example, null gives [], and [a, null, b]
        // gives [a, b].
        return restRequestCacheDao.findByName(dealer, userName).orEmpty().filterNotNull()
    }

    override suspend fun saveRestRequestCache(restRequestCache: RestRequestCache) {
        restRequestCacheDao.insertOrReplace(persistentRestRequest = restRequestCache)
    }

    /**
     * The JsonObject payload is forwarded untouched, so its shape is set entirely by the caller.
     */
    override suspend fun reportLocationSharingStatus(
        authorization: String,
        dealer: String,
        payload: JsonObject
    ): GenericDto {
        return api.reportLocationSharingStatus(
            authorization,
            dealer,
            payload
        )
    }

    /**
     * scanTag and audit share one signature and differ only in the api endpoint they reach.
     */
    override suspend fun scanTag(authorization: String, dealer: String, payload: JsonObject): GenericDto {
        return api.scanTag(authorization, dealer, payload)
    }

    override suspend fun audit(authorization: String, dealer: String, payload: JsonObject): GenericDto {
        return api.audit(authorization, dealer, payload)
    }

    /**
     * Like reportLocationSharingStatus, it returns the api's GenericDto without inspecting it.
     */
    override suspend fun reportLocation(
        authorization: String,
        dealer: String,
        payload: JsonObject
    ): GenericDto {
        return api.reportLocation(
            authorization,
            dealer,
            payload
        )
    }
}
