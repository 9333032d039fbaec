/*
 * Settings screen state held by SettingsViewModel; the defaults describe an idle state with no
 * error.
 */
package com.belberel.android.feature_settings.presentation

import com.belberel.android.core.util.TextResource

data class SettingsState(
    val isLoading: Boolean = false,
    var error: TextResource? = null,
    val isSuccessful: Boolean = false,
)
