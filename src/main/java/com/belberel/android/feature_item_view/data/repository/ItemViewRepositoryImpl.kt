/*
 * Implements the item view repository by forwarding each call unchanged to the Retrofit-backed
 * ItemViewApi, passing every argument by name and returning the API's DTO as is. The only state is
 * the injected api. Nothing is mapped, retried or caught here, so any exception the api throws
 * reaches the caller, which in this feature is the use cases built in ItemViewModule.
 */
package com.belberel.android.feature_item_view.data.repository

import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.feature_item_view.data.remote.ItemViewApi
import com.belberel.android.feature_item_view.data.remote.dto.RecentEventListDto
import com.belberel.android.feature_item_view.data.remote.dto.RecentJ1939DtcStatusListDto
import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository
import javax.inject.Inject

class ItemViewRepositoryImpl @Inject constructor(
    private val api: ItemViewApi
) : ItemViewRepository {

    override suspend fun listRecentEvent(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        date: String,
    ): RecentEventListDto {
        return api.listRecentEvent(
            authorization = authorization,
            dealer = dealer,
            uuid = uuid,
            beaconId = beaconId,
            date = date
        )
    }

    override suspend fun listJ1939Event(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        date: String,
    ): RecentJ1939DtcStatusListDto {
        // The repository name listJ1939Event maps onto the api method listRecentEventJ1939Dtc, so
        // a rename on either side must keep this pairing.
        return api.listRecentEventJ1939Dtc(
            authorization = authorization,
            dealer = dealer,
            uuid = uuid,
            beaconId = beaconId,
            date = date
        )
    }

    override suspend fun triggerToggleOutput(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        actionId: Long,
        isToggleOn: Int,
        timeDuration: Int
    ): GenericDto {
        // isToggleOn and timeDuration are passed through as Ints with no range check, so the
        // server alone decides which values are valid.
        return api.triggerToggleOutput(
            authorization = authorization,
            dealer = dealer,
            uuid = uuid,
            beaconId = beaconId,
            actionId = actionId,
            isToggleOn = isToggleOn,
            timeDuration = timeDuration,
        )
    }

    override suspend fun triggerPulseOutput(
        authorization: String,
        dealer: String,
        uuid: String,
        beaconId: Long,
        actionId: Long
    ): GenericDto {
        // Unlike the toggle call, the pulse request carries no on/off state or duration, only the
        // action to fire.
        return api.triggerPulseOutput(
            authorization = authorization,
            dealer = dealer,
            uuid = uuid,
            beaconId = beaconId,
            actionId = actionId,
        )
    }
}
