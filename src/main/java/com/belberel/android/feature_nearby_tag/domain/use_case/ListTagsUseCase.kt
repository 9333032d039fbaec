/*
 * Turns one repository call into a flow that emits Loading, then either Success or Error, for the
 * caller to collect. Session credentials become a Basic authorization header, and HTTP failures
 * are mapped to a user message plus a logout flag.
 */
package com.belberel.android.feature_nearby_tag.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_nearby_tag.data.remote.dto.Nrbtg
import com.belberel.android.feature_nearby_tag.domain.repository.NearbyTagRepository
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class ListTagsUseCase @Inject constructor(
    private val repository: NearbyTagRepository
) {

    operator fun invoke(
        session: UserSession,
        withEquipment: String
    ): Flow<Resource<List<Nrbtg>>> = flow {
        // Encodes the session's user name and password as an HTTP Basic header value.
        val authorization = Credentials.basic(session.userName, session.password)
        try {
            emit(Resource.Loading())
            val summary = repository.listTags(
                authorization, session.dealer, withEquipment
            )
            // Only the nrBtg list from the summary reaches the collector.
            emit(Resource.Success(summary.nearbyTagsDTO.nrBtg))
        } catch (e: HttpException) {
            val message = when (e.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                HttpURLConnection.HTTP_CONFLICT -> TextResource.fromStringId(R.string.msg_login_conflict)
                else -> TextResource.fromStringId(R.string.msg_unknown_error)
            }
            // 401, 403 and 409 each get a specific message and ask the collector to log out; any
            // other code gets the generic message and no logout.
            val resetSession = e.code().let {
                it == HttpURLConnection.HTTP_UNAUTHORIZED || it == HttpURLConnection.HTTP_FORBIDDEN ||
                    it == HttpURLConnection.HTTP_CONFLICT
            }
            emit(Resource.Error(message, shouldLogout = resetSession))
        } catch (e: IOException) {
            // Network I/O failures emit an error without the logout flag; any other exception type
            // propagates out of the flow.
            emit(Resource.Error(TextResource.fromStringId(R.string.msg_no_network_connection)))
        }
    }
}
