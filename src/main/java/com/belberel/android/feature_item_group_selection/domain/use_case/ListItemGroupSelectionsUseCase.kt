/*
 * Fetches the item groups available for selection and reports progress as a cold flow of Resource
 * states. Each collection emits Loading, then either Success or Error. Success holds the mapped
 * choices together with the maximum item count from the response. Error carries a string resource.
 * HTTP 401, 403 and 409 responses also set a session-invalidation flag, and I/O failures report a
 * missing network connection.
 */
package com.belberel.android.feature_item_group_selection.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.toItemGroupSelections
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelectionChoices

import java.io.IOException
import java.net.HttpURLConnection

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.Credentials

import retrofit2.HttpException

class ListItemGroupSelectionsUseCase @Inject constructor(
    private val repository: CoreRepository
) {
    operator fun invoke(
        session: UserSession,
        uuid: String
    ): Flow<Resource<ItemGroupSelectionChoices>> = flow {
        // The credentials are rebuilt from the session on each collection as an HTTP Basic
        // authorization value.
        val credentials = Credentials.basic(session.userName, session.password)
        try {
            emit(Resource.Loading())
            val itemGroupingsDTO =
                repository.listItemGroups(credentials, session.dealer, uuid)
            val choices = ItemGroupSelectionChoices(
                itemGroupSelections = itemGroupingsDTO.toItemGroupSelections(),
                maxSelectedItems = itemGroupingsDTO.itemGroupingsDTO.maxItems
            )
            emit(Resource.Success(data = choices))
        } catch (e: HttpException) {
            // Only 401, 403 and 409 get specific messages, and any other status falls back to the
            // generic error text.
            val messageId = when (e.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> R.string.msg_incorrect_login_credential
                HttpURLConnection.HTTP_FORBIDDEN -> R.string.msg_disabled_account
                HttpURLConnection.HTTP_CONFLICT -> R.string.msg_login_conflict
                else -> R.string.msg_unknown_error
            }
            val errorMessage = TextResource.fromStringId(messageId)
            // The same three statuses set the invalidation flag, and every other HTTP status
            // leaves it false.
            val shouldInvalidateSession =
                e.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    e.code() == HttpURLConnection.HTTP_FORBIDDEN ||
                    e.code() == HttpURLConnection.HTTP_CONFLICT
            emit(Resource.Error(errorMessage, null, shouldInvalidateSession))
        } catch (e: IOException) {
            // I/O failures pass only the message, so the other Resource.Error arguments keep their
            // defaults.
            emit(Resource.Error(TextResource.fromStringId(R.string.msg_no_network_connection)))
        }
    }

}
