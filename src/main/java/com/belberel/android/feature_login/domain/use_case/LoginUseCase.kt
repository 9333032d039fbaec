/*
 * Runs a login as a cold Flow of Resource states. It builds an HTTP Basic credential from the
 * user's name and password, gathers device and app details from Profile into a LoginPayload, and
 * calls the repository. It emits Loading, then either Success with the LoginDto or Error with a
 * localized message. Nothing runs until the flow is collected, and each collection repeats the
 * whole request.
 */
package com.belberel.android.feature_login.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.feature_login.data.remote.dto.LoginDto
import com.belberel.android.feature_login.data.remote.dto.LoginPayload
import com.belberel.android.feature_login.domain.repository.LoginRepository
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

class LoginUseCase @Inject constructor(
    private val repository: LoginRepository,
    private val profile: Profile
) {
    operator fun invoke(user: User): Flow<Resource<LoginDto>> = flow {
        // Credentials.basic yields the header value "Basic " followed by the Base64 of
        // userName:password.
        val credentials = Credentials.basic(user.userName, user.password)
        val payload = LoginPayload(
            carrierName = profile.carrierName,
            deviceManufacturer = profile.deviceManufacturer,
            deviceModel = profile.deviceModel,
            osVersion = profile.osVersion,
            softwareVersion = profile.appVersion,
            timeZone = profile.timeZone,
            timeZoneAbbr = profile.timeZoneAbbreviation,
            timeZoneDst = profile.observedDaylightSaving,
            timestamp = profile.timestamp,
            uuid = profile.uuid
        )
        try {
            emit(Resource.Loading())
            val data = repository.login(
                authorization = credentials,
                dealer = user.dealer,
                payload = payload
            )
            emit(Resource.Success(data))
        } catch (ex: HttpException) {
            // The HTTP status picks the message: 401 gives incorrect credentials, 403 gives a
            // disabled account, and any other status, such as 500, falls to the unknown-error
            // text.
            val error = when (ex.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    TextResource.fromStringId(R.string.msg_disabled_account)
                }
                else -> {
                    TextResource.fromStringId(R.string.msg_unknown_error)
                }
            }
            emit(Resource.Error(error))
        } catch (ex: IOException) {
            // IOException covers connection failures and timeouts. Any other exception type is not
            // caught here and propagates to the collector.
            emit(Resource.Error(TextResource.fromStringId(R.string.msg_no_network_connection)))
        }
    }
}
