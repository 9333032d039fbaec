/*
 * Logs the current user out. When no user is stored, it only deactivates the session. Otherwise it
 * may tell GrandCentralService to log out, waits, then tells it to stop. After that it deletes the
 * stored user and deactivates the session with the optional message. The two service commands must
 * go in that order with the pause between them.
 */
package com.belberel.android.core.domain.use_case

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Intent
import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.service.ActionCommand
import com.belberel.android.service.GrandCentralService
import javax.inject.Inject
import kotlinx.coroutines.delay

class LogoutUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: CoreRepository,
    private val userSession: UserSession
) {
    suspend operator fun invoke(message: TextResource? = null) {
        val user = repository.getUser()

        // With no stored user there is nothing to delete and no service to notify, so only the
        // session is ended.
        if (user == null) {
            userSession.deactivate(message)
            return
        }

        if (userSession.backgroundServiceRequired) {
            context.startService(Intent(context, GrandCentralService::class.java).apply {
                action = ActionCommand.ACTION_LOGOUT.toString()
            })
            // Give the service time to process the logout before stopping it
            delay(1500)
            // Stopping is sent as a second start command with a different action, which Android
            // delivers to the same running service.
            context.startService(Intent(context, GrandCentralService::class.java).apply {
                action = ActionCommand.ACTION_STOP_SERVICE.toString()
            })
        }

        repository.deleteUser(user)
        // Deactivation comes last on both paths, so the caller's message reaches the session
        // however the method ends.
        userSession.deactivate(message)
    }
}
