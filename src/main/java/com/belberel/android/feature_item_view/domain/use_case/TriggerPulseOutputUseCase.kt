/*
 * Asks the backend to fire one pulse-output action on a beacon and reports the outcome as a cold
 * Flow of Resource states: Loading, then Success carrying the server's GenericDto or one Error. A
 * 400 response is read through the caller's Gson so that the server's own error text can be shown.
 * Empty, unparseable or message-less 400 bodies fall back to the generic unknown-error text. 401
 * and 403 get login-specific messages.
 */
package com.belberel.android.feature_item_view.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.core.data.remote.dto.ResultDto
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_view.domain.repository.ItemViewRepository
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

class TriggerPulseOutputUseCase @Inject constructor(
    private val repository: ItemViewRepository
) {
    operator fun invoke(
        session: UserSession,
        uuid: String,
        beaconId: Long,
        actionId: Long,
        gson: Gson
    ): Flow<Resource<GenericDto>> = flow {
        // The credentials are encoded into a Basic header on every collection, before the try
        // block.
        val authHeader = Credentials.basic(session.userName, session.password)

        try {
            emit(Resource.Loading())
            val response = repository.triggerPulseOutput(
                authHeader,
                session.dealer,
                uuid,
                beaconId,
                actionId
            )
            // The response is emitted as returned, with no mapping.
            emit(Resource.Success(response))
        } catch (e: HttpException) {
            val errorMessage = when (e.code()) {
                // Only a 400 looks at the response body, and other statuses use fixed string
                // resources.
                HttpURLConnection.HTTP_BAD_REQUEST -> errorMessageFromBadRequest(e, gson)
                HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                else -> TextResource.fromStringId(R.string.msg_unknown_error)
            }

            // 409 also sets shouldLogout even though, with no case of its own above, it shows the
            // generic unknown-error message.
            emit(
                Resource.Error(
                    message = errorMessage,
                    shouldLogout = e.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        e.code() == HttpURLConnection.HTTP_FORBIDDEN ||
                        e.code() == HttpURLConnection.HTTP_CONFLICT
                )
            )
        } catch (e: IOException) {
            // An I/O failure such as no connectivity gets the no-network message without a logout
            // flag.
            emit(
                Resource.Error(
                    message = TextResource.fromStringId(R.string.msg_no_network_connection))
            )
        }
    }

    /**
     * Turns a 400's error body into a message. The server's own text is used only when the body
     * parses as ResultDto and its result has a non-null message.
     */
    private fun errorMessageFromBadRequest(e: HttpException, gson: Gson): TextResource {
        // A missing response or error body becomes an empty string. Reading the body with string()
        // consumes it, so it cannot be read a second time.
        val errorJson = e.response()?.errorBody()?.string() ?: ""

        if (errorJson.isEmpty())
            return TextResource.fromStringId(R.string.msg_unknown_error)

        // A body that is not valid JSON gets the generic message too.
        val errorDto = try {
            gson.fromJson(errorJson, ResultDto::class.java)
        } catch (e: JsonParseException) {
            return TextResource.fromStringId(R.string.msg_unknown_error)
        }

        return if (errorDto.result.message != null) {
            TextResource.fromText(errorDto.result.message)
        } else {
            TextResource.fromStringId(R.string.msg_unknown_error)
        }
    }
}
