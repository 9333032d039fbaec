/*
 * Domain-level contract for the item view's remote operations. It has two suspend reads, recent
 * events and J1939 DTC status for one beacon on one date, and two suspend commands that trigger an
 * output action as a toggle or a pulse. Every call takes an authorization header, a dealer, a uuid
 * and a beaconId, and each returns a data-layer DTO.
 */
package com.belberel.android.feature_item_view.domain.repository

import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.feature_item_view.data.remote.dto.RecentEventListDto
import com.belberel.android.feature_item_view.data.remote.dto.RecentJ1939DtcStatusListDto

interface ItemViewRepository {
    suspend fun listRecentEvent(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        date: String,
    ): RecentEventListDto

    suspend fun listJ1939Event(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        date: String,
    ): RecentJ1939DtcStatusListDto

    /**
     * isToggleOn is an Int rather than a Boolean, and its accepted values are whatever the backend
     * defines.
     */
    suspend fun triggerToggleOutput(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        actionId: Long,
        isToggleOn: Int,
        timeDuration: Int
    ): GenericDto

    suspend fun triggerPulseOutput(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        actionId: Long
    ): GenericDto
}
