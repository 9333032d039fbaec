/*
 * Requests a password reset for a dealer and user through LoginRepository and reports progress as
 * a cold Flow: Loading, then either Success with the returned GenericDto or Error with a localized
 * message.
 */
package com.belberel.android.feature_login.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.feature_login.domain.repository.LoginRepository
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException
import timber.log.Timber

class ResetPasswordUseCase @Inject constructor(
    private val repository: LoginRepository
) {

    companion object {
        private val LOG_TAG = Log.tag("ResetPasswordUseCase")
    }

    operator fun invoke(
        dealer: String,
        userName: String,
        password: String
    ): Flow<Resource<GenericDto>> = flow {

        Timber.tag(LOG_TAG).i("invoke() called, dealer=[$dealer], userName=[$userName]")

        // Credentials.basic encodes the user name and password as a Basic authorization header
        // value.
        val authorization = Credentials.basic(
            username = userName,
            password = password
        )

        // Loading is emitted inside the try, so a failed call yields Loading then Error, and other
        // exception types escape the flow.
        try {

            // Loading:
            emit(Resource.Loading())

            // Success:
            val result = repository.resetPassword(
                authorization = authorization,
                dealer = dealer
            )
            emit(Resource.Success(result))

        } catch (error: HttpException) {
            emit(Resource.Error(
                data = null,
                message = if (error.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    TextResource.fromStringId(R.string.msg_disabled_account)
                } else {
                    TextResource.fromStringId(R.string.msg_incorrect_password_reset)
                }
            ))
        } catch (ex: IOException) {
            // An IOException means no HTTP response arrived.
            emit(Resource.Error(
                data = null,
                message = TextResource.fromStringId(R.string.msg_no_network_connection)
            ))
        }
    }
}
