/*
 * Binds the session and event callback once, so a content slot that supplies only padding can
 * render SettingsList through this object's composable invoke.
 */
package com.belberel.android.feature_settings.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.belberel.android.core.util.UserSession

internal class SettingsListContent(
    private val userSession: UserSession,
    private val onEvent: (event: SettingsEvent) -> Unit
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes fresh from each call; session and callback come from construction.
        SettingsList(
            paddingValues = paddingValues,
            userSession = userSession,
            onEvent = onEvent
        )
    }
}
