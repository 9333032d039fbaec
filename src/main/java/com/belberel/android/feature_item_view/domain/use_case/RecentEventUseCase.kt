/*
 * Fetches the recent events of one beacon for a given date and reports the request as a cold Flow
 * of Resource states. Each collection emits Loading, calls the repository once, then emits either
 * Success with the mapped event list or a single Error. HTTP status codes become localized
 * messages plus a logout flag, and I/O failures become a no-network message.
 */
package com.belberel.android.feature_item_view.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_view.data.remote.dto.RecentEvent
import com.belberel.android.feature_item_view.data.remote.dto.toRecentEventList
import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

class RecentEventUseCase @Inject constructor(
    private val repository: ItemViewRepository
) {
    operator fun invoke(
        session: UserSession,
        uuid: String,
        beaconId: Long,
        date: String
    ): Flow<Resource<List<RecentEvent>>> = flow {
        // The Basic auth header is built from the session on every collection, before Loading is
        // emitted and outside the try.
        val authHeader = Credentials.basic(session.userName, session.password)

        try {
            // Loading comes first so a collector can show progress while the network call is
            // pending.
            emit(Resource.Loading())
            // Reorders "a/b/c" into "c-a-b"
            val dateSplit = date.split("/")
            // Dates with fewer than three slash-separated parts make this indexing throw
            // IndexOutOfBoundsException, which neither catch handles, so it reaches the collector
            // after Loading.
            val searchDate = "${dateSplit[2]}-${dateSplit[0]}-${dateSplit[1]}"
            val recentEvents = repository.listRecentEvent(
                authHeader,
                session.dealer,
                uuid,
                beaconId,
                searchDate
            )
            // The DTOs are converted by toRecentEventList before emitting, so the collector
            // receives domain RecentEvent items.
            emit(Resource.Success(recentEvents.toRecentEventList()))
        } catch (e: HttpException) {
            // 401, 403 and 409 each get a specific message, and every other status gets the
            // generic unknown-error text.
            val errorMessage = when (e.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                HttpURLConnection.HTTP_CONFLICT -> TextResource.fromStringId(R.string.msg_login_conflict)
                else -> TextResource.fromStringId(R.string.msg_unknown_error)
            }

            // Only the three login statuses set shouldLogout, so the caller can tell them apart
            // from ordinary failures.
            emit(
                Resource.Error(
                    message = errorMessage,
                    shouldLogout = e.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        e.code() == HttpURLConnection.HTTP_FORBIDDEN ||
                        e.code() == HttpURLConnection.HTTP_CONFLICT
                )
            )
        } catch (e: IOException) {
            // Network failures pass no shouldLogout argument, so they leave the session alone in
            // the same way as non-login HTTP errors.
            emit(Resource.Error(message = TextResource.fromStringId(R.string.msg_no_network_connection)))
        }
    }
}
