/*
 * Handles settings events by launching coroutines in viewModelScope that call core use cases for
 * location sharing. onEvent dispatches each SettingsEvent to a private handler. The interval
 * change runs its callback only after the use case returns. The toggle reads the current flag from
 * UserSession. Screen state is held in Compose state and exposed read-only through viewState.
 */
package com.belberel.android.feature_settings.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.UserSession

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val userSession: UserSession,
    private val coreUseCases: CoreUseCases
): ViewModel() {
    companion object {
        private val LOG_TAG = Log.tag("SettingsViewModel")
    }

    /**
     * Compose state backing viewState; assigning it through setViewState makes composables that
     * read viewState recompose.
     */
    private val viewStateHolder = mutableStateOf(SettingsState())
    val viewState get() = viewStateHolder.value

    override fun onCleared() {
        super.onCleared()
        Timber.tag(LOG_TAG).i("onCleared() called.")
    }

    fun onEvent(event: SettingsEvent) {
        when(event) {
            SettingsEvent.ToggleLocationSharing -> {
                toggleLocationSharing()
            }

            is SettingsEvent.ChangeSharingInterval -> {
                changeSharingInterval(event.interval, event.postAction)
            }
        }
    }

    private fun changeSharingInterval(interval: Long, postAction: () -> Unit) {
        viewModelScope.launch {
            // postAction waits for this call, so it runs only after the use case finishes; if the
            // call throws, postAction is skipped.
            coreUseCases.updateLocationSharingIntervalUseCase.invoke(interval)
            postAction()
        }
    }

    private fun toggleLocationSharing() {
        viewModelScope.launch {
            // Sends the negation of the current flag, so true becomes false. The flag is read when
            // the coroutine runs, not when the event arrives.
            coreUseCases.updateLocationSharingEnabledUseCase.invoke(!userSession.locationSharingEnabled)
        }
    }

    private fun setViewState(state: SettingsState) {
        viewStateHolder.value = state
    }
}
