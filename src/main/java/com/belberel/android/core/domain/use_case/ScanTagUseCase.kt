/*
 * Sends a scanned tag payload to the repository and reports the outcome as a cold flow of Resource
 * states. The request uses Basic credentials and the dealer value taken from the current session.
 * Each collection emits Loading and then either Success with the server response or one Error. The
 * Error message is picked from the HTTP status, or a network message for I/O failures, and
 * statuses 401, 403 and 409 also ask the caller to log out.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.R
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

class ScanTagUseCase @Inject constructor(
    private val repository: CoreRepository,
    private val userSession: UserSession
) {
    operator fun invoke(payload: JsonObject): Flow<Resource<GenericDto>> = flow {
        // Built before the try block, so anything thrown while building the header reaches the
        // collector instead of becoming an Error.
        val authToken = Credentials.basic(userSession.userName, userSession.password)
        try {
            emit(Resource.Loading())
            val response = repository.scanTag(authToken, userSession.dealer, payload)
            emit(Resource.Success(response))
        } catch (e: HttpException) {
            // Status 409 gets the unknown-error message but still sets shouldLogout to true, the
            // same as 401 and 403.
            emit(
                Resource.Error(
                    message = when (e.code()) {
                        // Status 400 and 412 get the same unknown-error text as any unlisted
                        // status.
                        HttpURLConnection.HTTP_BAD_REQUEST -> TextResource.fromStringId(R.string.msg_unknown_error)
                        HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                        HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                        HttpURLConnection.HTTP_PRECON_FAILED -> TextResource.fromStringId(R.string.msg_unknown_error)
                        else -> TextResource.fromStringId(R.string.msg_unknown_error)
                    },
                    shouldLogout = e.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        e.code() == HttpURLConnection.HTTP_FORBIDDEN ||
                        e.code() == HttpURLConnection.HTTP_CONFLICT
                )
            )
        } catch (e: IOException) {
            // I/O failures pass no shouldLogout, so the Error keeps that parameter's default
            // value.
            emit(
                Resource.Error(
                    message = TextResource.fromStringId(R.string.msg_no_network_connection)
                )
            )
        }
    }
}
