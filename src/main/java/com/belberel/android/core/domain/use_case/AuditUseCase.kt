/*
 * Wraps the audit call in a cold Flow that reports its progress as Resource states. It emits
 * Loading first, then either Success with the server reply or Error. An Error carries a
 * user-facing message and whether the session should be logged out.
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

class AuditUseCase @Inject constructor(
    private val repository: CoreRepository,
    private val userSession: UserSession
) {

    operator fun invoke(payload: JsonObject): Flow<Resource<GenericDto>> = flow {
        // An HTTP Basic header is built from the session on each collection.
        val authorization: String = Credentials.basic(userSession.userName, userSession.password)
        try {
            // Loading goes out before the request, so a collector can show progress while the call
            // suspends.
            emit(Resource.Loading())
            val auditResponse = repository.audit(authorization, userSession.dealer, payload)
            emit(Resource.Success(auditResponse))
        } catch (e: HttpException) {
            // For example, a 403 yields the disabled-account message and a logout flag of true;
            // 400 and 412 get the same message as the default branch.
            emit(Resource.Error(
                message = when (e.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> TextResource.fromStringId(R.string.msg_unknown_error)
                    HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                    HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                    HttpURLConnection.HTTP_PRECON_FAILED -> TextResource.fromStringId(R.string.msg_unknown_error)
                    else -> TextResource.fromStringId(R.string.msg_unknown_error)
                },
                shouldLogout = when (e.code()) {
                    // 401, 403 and 409 request logout, and 409 does so with only the generic
                    // message.
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    HttpURLConnection.HTTP_FORBIDDEN,
                    HttpURLConnection.HTTP_CONFLICT -> true
                    else -> false
                },
            ))
        } catch (e: IOException) {
            // Network failures get the no-connection message without setting shouldLogout; other
            // exception types reach the collector.
            emit(Resource.Error(
                message = TextResource.fromStringId(R.string.msg_no_network_connection),
            ))
        }
    }
}
