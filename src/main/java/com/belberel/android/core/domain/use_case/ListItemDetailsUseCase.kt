/*
 * Loads the items behind a set of beacons and item groups in a map session and offers them as
 * selectable choices through a cold Flow of Resource values. Each collection emits Loading, then
 * either returns early on empty input or sends one request with Basic credentials. It then
 * converts the returned map items, drops the caller's own item by the rule in isNotMe, and emits
 * Success with the server's selection limit. HTTP and I/O failures become Error values with the
 * same message and logout mapping as the equipment listing.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.ItemDetailsDto
import com.belberel.android.core.data.remote.dto.ItemDetailsRequest
import com.belberel.android.core.data.remote.dto.MapItem
import com.belberel.android.core.data.remote.dto.toBeaconItem
import com.belberel.android.core.domain.model.BeaconItem
import com.belberel.android.core.domain.model.BeaconItemChoices
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

class ListItemDetailsUseCase
@Inject
constructor(
    private val repository: CoreRepository,
) {

    operator fun invoke(
        session: UserSession,
        uuid: String,
        mapSessionId: String,
        beaconIds: List<Long>,
        itemGroupIds: List<Long>,
    ): Flow<Resource<BeaconItemChoices?>> = flow {
        val credentials = Credentials.basic(session.userName, session.password)
        try {
            emit(Resource.Loading())

            // With no beacons and no groups to ask for, the request is skipped and an empty
            // Success with maxSelectedBeaconItems 0 is emitted after Loading.
            if (beaconIds.isEmpty() && itemGroupIds.isEmpty())
                return@flow emit(Resource.Success(BeaconItemChoices(beaconItems = emptyList(), maxSelectedBeaconItems = 0L)))

            // The caller's uuid is used twice: it goes into this request, and it is matched
            // against each item in the filter below; the id lists are sent under bids and igs.
            val itemDetailsDTO: ItemDetailsDto = repository.listItemDetails(
                authorization = credentials,
                dealer = session.dealer,
                uuid = uuid,
                mapSessionId = mapSessionId,
                itemDetailsRequest = ItemDetailsRequest(
                    bids = beaconIds,
                    igs = itemGroupIds,
                )
            )!!

            // Each map item is converted in order, and filtering only happens afterwards on the
            // converted items.
            val beaconItems: List<BeaconItem> = itemDetailsDTO.mapItems.map(MapItem::toBeaconItem)

            // Example: with sharing allowed and uuid "A", items with uuids "A", "B" and "" leave
            // "B" and ""; with sharing off all three stay. The limit is copied from maxItem and is
            // not lowered when an item is dropped.
            val beaconItemChoices = BeaconItemChoices(
                beaconItems = beaconItems.filter { beacon ->
                    isNotMe(
                        isLocationSharingAllowed = session.locationSharingAllowed,
                        itemUuid = beacon.uuid,
                        myUuid = uuid,
                    )
                },
                maxSelectedBeaconItems = itemDetailsDTO.maxItem,
            )

            emit(Resource.Success(data = beaconItemChoices))
        } catch (e: HttpException) {
            // 400 and any unlisted code share the unknown-error text.
            val message = when (e.code()) {
                HttpURLConnection.HTTP_BAD_REQUEST -> TextResource.fromStringId(R.string.msg_unknown_error)
                HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                HttpURLConnection.HTTP_CONFLICT -> TextResource.fromStringId(R.string.msg_login_conflict)
                else -> TextResource.fromStringId(R.string.msg_unknown_error)
            }

            emit(
                Resource.Error(
                    message = message,
                    shouldLogout = when (e.code()) {
                        // 401, 403 and 409 ask the collector to log out; 400 and other codes do
                        // not.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            true
                        }
                        HttpURLConnection.HTTP_FORBIDDEN -> {
                            true
                        }
                        HttpURLConnection.HTTP_CONFLICT -> {
                            true
                        }
                        else -> false
                    },
                )
            )
        } catch (e: IOException) {
            // No shouldLogout argument is given for network failures, so the default from
            // Resource.Error applies.
            emit(
                Resource.Error(
                    message = TextResource.fromStringId(R.string.msg_no_network_connection)

                )
            )
        }
    }

    // The own item is only left out when location sharing is allowed and its uuid is known.
    private fun isNotMe(
        isLocationSharingAllowed: Boolean,
        itemUuid: String,
        myUuid: String
    ) = !isLocationSharingAllowed || itemUuid.isEmpty() || (myUuid != itemUuid)
}
