/*
 * Fetches the dealer's equipment list for one status and reports progress as a cold Flow of
 * Resource values. Each collection builds Basic credentials from the session, emits Loading, calls
 * the repository, then emits either Success with the equipment list unwrapped from the summary, or
 * an Error. HTTP failures become a message plus a logout flag; I/O failures become a no-network
 * message.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.EquipmentDTO
import com.belberel.android.core.data.remote.dto.EquipmentSummary
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Credentials
import retrofit2.HttpException

class ListEquipmentUseCase
@Inject
constructor(
  private val repository: CoreRepository
) {

  operator fun invoke(
    session: UserSession,
    status: String,
  ): Flow<Resource<List<EquipmentDTO>?>> = flow {
    // Built once per collection, before Loading is emitted; the value carries the session's user
    // name and password in Basic form.
    val credentials: String = Credentials.basic(session.userName, session.password)

    try {
      emit(Resource.Loading())

      val equipmentSummaryDTO: EquipmentSummary =
        repository.listEquipment(
          credentials, session.dealer, status
        )

      // The list sits two levels down in the response, inside the summary's own summary object,
      // and is passed on as is, which the nullable list type allows.
      emit(Resource.Success(equipmentSummaryDTO.equipmentSummaryDTO.equipmentDTO))
    } catch (e: HttpException) {
      // 400 and any unlisted code share the unknown-error text; 401, 403 and 409 each get their
      // own text.
      val message = when (e.code()) {
        HttpURLConnection.HTTP_BAD_REQUEST -> TextResource.fromStringId(R.string.msg_unknown_error)
        HttpURLConnection.HTTP_UNAUTHORIZED -> TextResource.fromStringId(R.string.msg_incorrect_login_credential)
        HttpURLConnection.HTTP_FORBIDDEN -> TextResource.fromStringId(R.string.msg_disabled_account)
        HttpURLConnection.HTTP_CONFLICT -> TextResource.fromStringId(R.string.msg_login_conflict)
        else -> TextResource.fromStringId(R.string.msg_unknown_error)
      }

      emit(
        Resource.Error(
          message = message,
          shouldLogout = when (e.code()) {
                // Only these three codes tell the collector to log out; 400 and all other codes do
                // not.
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_FORBIDDEN,
                HttpURLConnection.HTTP_CONFLICT
            -> true
            else -> false
          },
        )
      )
    } catch (e: IOException) {
      // Only I/O and HTTP exceptions are turned into Error values here; any other exception
      // reaches the collector.
      emit(
        Resource.Error(
          message = TextResource.fromStringId(R.string.msg_no_network_connection),
        )
      )
    }
  }
}
