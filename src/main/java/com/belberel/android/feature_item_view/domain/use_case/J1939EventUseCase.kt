/*
 * Fetches one beacon's recent J1939 DTC events for a day as a cold Flow. It first emits Loading,
 * then converts the presentation date string into the API's form, calls the repository with a
 * Basic auth header built from the session, and emits Success with the mapped list. HTTP failures
 * become an Error whose message is chosen by status code, and 401, 403 and 409 also set
 * shouldLogout. I/O failures become a no-network Error. Any other exception is not caught and
 * propagates to the collector.
 */
package com.belberel.android.feature_item_view.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_view.data.remote.dto.RecentJ1939Event
import com.belberel.android.feature_item_view.data.remote.dto.toRecentJ1939EventList
import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

class J1939EventUseCase @Inject constructor(
    private val repository: ItemViewRepository
) {

    operator fun invoke(
        session: UserSession,
        uuid: String,
        beaconId: Long,
        dateTime: String,
    ): Flow<Resource<List<RecentJ1939Event>>> = flow {
        // The Basic auth header built from the session's user name and password.
        val authHeader = Credentials.basic(session.userName, session.password)

        try {
            // Loading is emitted before any parsing or network work, so collectors can show
            // progress right away.
            emit(Resource.Loading())

            // Convert date in string coming from presentation layer to string format that is acceptable by Web API
            // Remove time part
            val splitDate = dateTime.split(" ")

            // Date part is MM/dd/yyyy, reorder it to yyyy-MM-dd
            val dateToSplit = splitDate[0].split("/").toTypedArray()

            // For an input shaped "MM/dd/yyyy hh:mm", the first space-separated token is split on
            // "/" into [MM, dd, yyyy] and reordered to "yyyy-MM-dd". The input must have at least
            // three slash parts before its first space, because otherwise the index access throws
            // an exception that neither catch block handles.
            val formattedDate = dateToSplit[2] + "-" + dateToSplit[0] + "-" + dateToSplit[1]

            val j1939Dtc = repository.listJ1939Event(
                authorization = authHeader,
                dealer = session.dealer,
                uuid = uuid,
                beaconId = beaconId,
                date = formattedDate
            )

            // The DTO is mapped to the domain list only on success, so Success never carries raw
            // DTO data.
            emit(Resource.Success(j1939Dtc.toRecentJ1939EventList()))
        } catch (e: HttpException) {
            emit(Resource.Error(
                message = TextResource.fromStringId(
                    when (e.code()) {
                        // Only 401, 403 and 409 get specific messages; every other HTTP status
                        // shares the unknown-error text and does not request logout.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> R.string.msg_incorrect_login_credential
                        HttpURLConnection.HTTP_FORBIDDEN -> R.string.msg_disabled_account
                        HttpURLConnection.HTTP_CONFLICT -> R.string.msg_login_conflict
                        else -> R.string.msg_unknown_error
                    }
                ),
                shouldLogout = e.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    e.code() == HttpURLConnection.HTTP_FORBIDDEN ||
                    e.code() == HttpURLConnection.HTTP_CONFLICT
            ))
        } catch (e: IOException) {
            // Connection and read failures reach this branch as IOException and all map to the
            // same no-connection message.
            emit(Resource.Error(
                message = TextResource.fromStringId(R.string.msg_no_network_connection)
            ))
        }
    }
}
