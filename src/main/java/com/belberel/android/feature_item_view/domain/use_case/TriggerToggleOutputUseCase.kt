/*
 * Wraps one repository call that switches an output on or off as a cold flow of Resource states:
 * Loading first, then either Success with the returned GenericDto or a single Error. HTTP failures
 * become a localized message, and 401, 403 and 409 also ask the caller to log out. I/O failures
 * become a no-network message. Only a 400 reads the server's error body, which is parsed with the
 * Gson instance the caller passes in.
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

class TriggerToggleOutputUseCase @Inject constructor(
    private val repository: ItemViewRepository
) {
    operator fun invoke(
        session: UserSession, uuid:String, beaconId: Long, actionId: Long,
        isToggleOn: Int, timeDuration: Int, gson: Gson
    ): Flow<Resource<GenericDto>> = flow {
        // Built outside the try, so anything thrown while building the Basic header is not turned
        // into an Error emission and reaches the collector instead.
        val credentials = Credentials.basic(session.userName, session.password)
        try {
            // Emitted before the network call so collectors can show progress; nothing runs until
            // the flow is collected.
            emit(Resource.Loading())
            val result = repository
                .triggerToggleOutput(credentials, session.dealer, uuid, beaconId, actionId,
                    isToggleOn, timeDuration)

            emit(Resource.Success(result))
        } catch (e: HttpException) {
            val errorTextResource: TextResource =
                when (e.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> { errorMessageFromBadRequest(e, gson) }
                    HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                    HttpURLConnection.HTTP_FORBIDDEN -> { TextResource.fromStringId(R.string.msg_disabled_account) }
                    HttpURLConnection.HTTP_PRECON_FAILED -> TextResource.fromStringId(R.string.msg_unknown_error)
                    else -> TextResource.fromStringId(R.string.msg_unknown_error)
                }
            // A 409 forces logout even though its message comes from the else branch; a 400 or 412
            // keeps the session.
            val needLogin = e.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                e.code() == HttpURLConnection.HTTP_FORBIDDEN ||
                e.code() == HttpURLConnection.HTTP_CONFLICT

            emit(
                Resource.Error(
                    message = errorTextResource,
                    shouldLogout = needLogin
                )
            )
        } catch (e: IOException) {
            // generic error message for connection problem
            val errorTextResource: TextResource = TextResource.fromStringId(
                    R.string.msg_no_network_connection)
            emit(
                Resource.Error(
                    message = errorTextResource
                )
            )
        }
    }

    private fun errorMessageFromBadRequest(e: HttpException, gson: Gson): TextResource {
        // The error body is read once as a string, and a missing response or body becomes an empty
        // string.
        val errorJson: String = e.response()?.errorBody()?.string().orEmpty()
        if (errorJson.isEmpty()) {
            return TextResource.fromStringId(R.string.msg_unknown_error)
        } else {
            // A body that is not valid JSON gets the generic message too.
            val resultDto: ResultDto = try {
                gson.fromJson(errorJson, ResultDto::class.java)
            } catch (e: JsonParseException) {
                return TextResource.fromStringId(R.string.msg_unknown_error)
            }
            // A parsed body whose message is null still falls back to the generic text, while a
            // non-null message is shown verbatim rather than as a string resource.
            return resultDto.result.message?.let {
                TextResource.fromText(it) } ?: run {
                TextResource.fromStringId(R.string.msg_unknown_error)
            }
        }
    }
}
