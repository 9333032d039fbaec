/*
 * Holds a context, user session and event callback so a lazy list item can render
 * ExtraDeluxeSettings by invoking this object as a composable.
 */
package com.belberel.android.feature_settings.presentation

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_settings.presentation.component.ExtraDeluxeSettings

internal class ExtraDeluxeSettingsItem(
    private val context: Context,
    private val userSession: UserSession,
    private val onEvent: (event: SettingsEvent) -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Forwards the constructor values unchanged, so events raised inside the component reach
        // the onEvent this holder was built with.
        ExtraDeluxeSettings(context, userSession, onEvent)
    }
}
