/*
 * Turns one repository call into a cold flow of Resource states: Loading first, then either
 * Success with mapped choices or Error. Collecting it builds a Basic authorization from the
 * session, fetches the DTO for the uuid and group, and maps each nested item DTO to an
 * ItemSelection. HTTP failures pick a message and logout flag by status code, and I/O failures
 * yield a network message. Nothing runs until the flow is collected, and each collection repeats
 * the request.
 */
package com.belberel.android.feature_item_selection.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_selection.data.remote.dto.toItemSelection
import com.belberel.android.feature_item_selection.domain.model.ItemSelectionChoices
import com.belberel.android.feature_item_selection.domain.repository.ItemSelectionRepository
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

/**************************************************************
 *                 LIST ITEM SELECTION
 *                     USECASE
 **************************************************************/
class ListItemSelectionUseCase @Inject constructor(
    private val repository: ItemSelectionRepository
) {
    operator fun invoke(
        session: UserSession,
        uuid: String,
        groupId: Long
    ): Flow<Resource<ItemSelectionChoices>> = flow {

        // Computed before the try, so an exception thrown here escapes the flow instead of
        // becoming a Resource.Error.
        val authorization = Credentials.basic(session.userName, session.password)

        // Only HttpException and IOException are caught; any other exception propagates to the
        // collector after Loading.
        try {
            // Emitted inside the try, so collectors see Loading before the request starts.
            emit(Resource.Loading())

            val dto = repository.listItems(
                authorization, session.dealer,
                uuid, groupId
            )

            // The mapped list keeps the DTO order, an empty DTO list gives empty choices, and
            // maxSelectedBeaconItems is copied through unchanged.
            val choices = ItemSelectionChoices(
                dto.beaconItemGroupingsDTO.beaconItemDTO.map {
                    it.toItemSelection()
                }, dto.beaconItemGroupingsDTO.maxSelectedBeaconItems
            )

            emit(
                Resource.Success(choices)
            )

        } catch (e: HttpException) {
            val code = e.code()
            // Only 401, 403 and 409 set shouldLogout, telling the caller to drop the session. Other codes
            // keep it and show a generic message.
            emit(
                Resource.Error(
                    message = when (code) {
                        // Example: a 403 response picks msg_disabled_account with shouldLogout
                        // true, while a 500 falls to msg_unknown_error with shouldLogout false.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
                        HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
                        HttpURLConnection.HTTP_CONFLICT -> TextResource.fromStringId(R.string.msg_login_conflict)
                        else -> TextResource.fromStringId(R.string.msg_unknown_error)
                    },
                    shouldLogout = code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        code == HttpURLConnection.HTTP_FORBIDDEN ||
                        code == HttpURLConnection.HTTP_CONFLICT
                )
            )
        } catch (e: IOException) {
            // IOException covers lost connectivity and timeouts. shouldLogout is left at its default.
            emit(
                Resource.Error(
                    message = TextResource.fromStringId(R.string.msg_no_network_connection)
                )
            )
        }
    }
}
