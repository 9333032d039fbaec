/*
 * Actions sent to SettingsViewModel.onEvent; ChangeSharingInterval carries a callback that runs
 * after the interval update.
 */
package com.belberel.android.feature_settings.presentation

sealed class SettingsEvent {
    data class ChangeSharingInterval(val interval: Long, val postAction: () -> Unit) : SettingsEvent()
    object ToggleLocationSharing : SettingsEvent()
}
