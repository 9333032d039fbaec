/*
 * Fetches a dealer's item groups through CoreRepository as a cold Flow of Resource states,
 * authenticating with an HTTP Basic header built from the session credentials. Collecting it emits
 * Loading, then either Success with a synthetic all-groups entry ahead of the mapped server list,
 * or one Error. HTTP failures map their status code to a message and a logout flag, and IO
 * failures map to a no-network message. Nothing runs until collection, and each collection repeats
 * the request.
 */
package com.belberel.android.feature_item_group.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.Constants
import com.belberel.android.core.data.remote.dto.ItemGrouping
import com.belberel.android.core.data.remote.dto.ItemGroupsDto
import com.belberel.android.core.data.remote.dto.toItemGroupList
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class ListItemGroupsUseCase @Inject constructor(private val repository: CoreRepository) {
    operator fun invoke(
        session : UserSession,
        uuid : String
    ) : Flow<Resource<List<ItemGrouping>>> {
        return flow {
            // Built before the try block, so anything thrown here escapes to the collector instead
            // of becoming a Resource.Error.
            val basicHeader : String = Credentials.basic(session.userName, session.password)
            try {
                emit(Resource.Loading())
                // Synthetic "All" entry with id and count -1, always placed first, ahead of
                // the server's groups.
                val defaultItemGroup = listOf(
                    ItemGrouping(
                        id = Constants.ALL_ITEM_GROUP_ID,
                        name = Constants.ALL_ITEM_GROUP_NAME,
                        count = Constants.ALL_ITEM_GROUP_COUNT
                    )
                )
                // Only HttpException and IOException thrown from this call are turned into Error
                // states below; any other exception propagates to the collector.
                val itemGroups : ItemGroupsDto = repository.listItemGroups(
                    basicHeader,
                    session.dealer,
                    uuid
                )
                // For example, two server groups yield a three-element list with the all-groups
                // entry at index 0.
                emit(Resource.Success(defaultItemGroup + itemGroups.toItemGroupList()))
            }catch(e : HttpException) {
                val invalidUserCredential : Boolean = e.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                val disabledAccount : Boolean = e.code() == HttpURLConnection.HTTP_FORBIDDEN
                val deviceMismatch : Boolean = e.code() == HttpURLConnection.HTTP_CONFLICT
                // Example: a 403 picks the disabled-account message with shouldLogout true, while
                // a 500 falls to the unknown-error message with shouldLogout false.
                val error = when(e.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                    HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                    HttpURLConnection.HTTP_CONFLICT -> TextResource.fromStringId(R.string.msg_login_conflict)
                    else -> TextResource.fromStringId(R.string.msg_unknown_error)
                }
                // shouldLogout is true only for 401, 403 and 409, letting callers tell a
                // credential or device problem apart from other failures.
                emit(
                    Resource.Error(
                        message = error,
                        shouldLogout = (invalidUserCredential || disabledAccount || deviceMismatch)
                    )
                )
            }catch(e : IOException) {
                // shouldLogout is omitted, so it takes whatever default Resource.Error declares.
                emit(
                    Resource.Error(
                        message = TextResource.fromStringId(R.string.msg_no_network_connection)
                    )
                )
            }
        }
    }
}
