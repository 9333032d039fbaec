/*
 * Fetches item details for the given beacon and item group ids and reports the result as a cold
 * Flow of Resource. Nothing runs until the flow is collected. It emits Loading first, then Success
 * with the mapped items and the response's maxItem. HTTP failures become an Error with a message
 * and a logout flag, and IO failures become a no-network Error.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.ItemDetailsRequest
import com.belberel.android.core.data.remote.dto.toBeaconItem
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

class RefreshItemDetailsUseCase @Inject constructor(private val repository: CoreRepository) {

    operator fun invoke(
        session: UserSession,
        uuid: String,
        mapSessionId: String,
        beaconIds: List<Long>,
        itemGroupIds: List<Long>
    ): Flow<Resource<BeaconItemChoices>> = flow {
        try {
            // The session's user name and password are encoded as an HTTP Basic Authorization
            // value, which is sent with the request below.
            val authCredential = Credentials.basic(session.userName, session.password)
            emit(Resource.Loading())

            // If both id lists are empty, no request is made, and the collector gets Loading and
            // then an empty Success whose max is 0.
            if (beaconIds.isEmpty() && itemGroupIds.isEmpty()) {
                emit(Resource.Success(BeaconItemChoices(emptyList(), 0L)))
                return@flow
            }

            val itemDetailsResponse = repository.refreshItemDetails(
                authCredential, session.dealer, uuid, mapSessionId, ItemDetailsRequest(beaconIds, itemGroupIds)
            )!!

            // Each entry in mapItems is converted to a BeaconItem, and maxItem from the same
            // response is passed on unchanged.
            val items = itemDetailsResponse.mapItems.map { it.toBeaconItem() }
            val beaconItemChoices = BeaconItemChoices(items, itemDetailsResponse.maxItem)
            emit(Resource.Success(beaconItemChoices))

        } catch (e: HttpException) {
            // 401, 403 and 409 each get their own message and set shouldLogout, so the caller can
            // send the user back to login; any other code shows a generic error.
            val httpCode = e.code()
            emit(
                Resource.Error(
                    message = when (httpCode) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                        HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                        HttpURLConnection.HTTP_CONFLICT -> TextResource.fromStringId(R.string.msg_login_conflict)
                        else -> TextResource.fromStringId(R.string.msg_unknown_error)
                    },
                    shouldLogout = when (httpCode) {
                        HttpURLConnection.HTTP_UNAUTHORIZED,
                        HttpURLConnection.HTTP_FORBIDDEN,
                        HttpURLConnection.HTTP_CONFLICT -> true
                        else -> false
                    }
                )
            )
        } catch (e: IOException) {
            // Network failures such as timeouts or a lost connection all get one no-network
            // message, and no logout flag is passed here.
            emit(
                Resource.Error(
                    TextResource.fromStringId(R.string.msg_no_network_connection)
                )
            )
        }
    }
}
