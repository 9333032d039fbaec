/*
 * Sends a location-sharing status payload to the repository for the session's dealer, wrapped in a
 * cold flow of Resource states. Each collection reads the session credentials, emits Loading,
 * awaits the repository call and then emits Success with its result. An HTTP or I/O failure
 * instead ends the flow with one Error carrying a localized message.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.R as UR
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.google.gson.JsonObject
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

class ReportLocationSharingStatusUseCase @Inject constructor(
    private val repository: CoreRepository,
    private val userSession: UserSession
)
{
    operator fun invoke(payload: JsonObject): Flow<Resource<GenericDto>> = flow {
        try {
            // Builds an HTTP Basic authorization value from the session user name and password,
            // read again on every collection.
            val credentials = Credentials.basic(userSession.userName, userSession.password)

            emit(Resource.Loading())
            val result = repository.reportLocationSharingStatus(
                authorization = credentials,
                dealer = userSession.dealer,
                payload = payload
            )
            emit(Resource.Success(
                data = result
            ))
        }
        catch(exception: HttpException) {
            // The status picks both the message and the logout flag. 401 and 403 get their own
            // messages, while 409 gets the unknown-error text but still sets shouldLogout. A 500,
            // for example, gives unknown error with no logout.
            val code = exception.code()
            emit(Resource.Error(
                message = when (code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(UR.string.msg_incorrect_login_credential)
                    HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(UR.string.msg_disabled_account)
                    else -> TextResource.fromStringId(UR.string.msg_unknown_error)
                },
                shouldLogout = (code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    code == HttpURLConnection.HTTP_FORBIDDEN ||
                    code == HttpURLConnection.HTTP_CONFLICT)
            ))
        }
        catch(exception: IOException) {
            // Only IOException is mapped here; exceptions other than these two types reach the
            // collector.
            emit(Resource.Error(
                message = TextResource.fromStringId(UR.string.msg_no_network_connection)
            ))
        }
    }
}
