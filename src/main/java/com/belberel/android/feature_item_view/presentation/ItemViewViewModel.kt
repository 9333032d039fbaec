/*
 * Holds the screen state for one beacon item, parsed once from the navigation argument, and turns
 * UI events into state changes or server requests. onEvent is the single entry point. Simple
 * events copy viewState directly, while the list and trigger events start a use-case flow for the
 * beacon's id, collected in viewModelScope. Each flow follows the same path: Loading sets
 * isLoading and clears error, Success stores the data or a confirmation message, and Error either
 * hands off to the logout use case or opens the dialog with the message. Every change replaces
 * viewState with a copy, so Compose sees a new value each time.
 */
package com.belberel.android.feature_item_view.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.GenericDto
import com.belberel.android.core.data.remote.dto.ManualOutput
import com.belberel.android.core.domain.model.BeaconItemView
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_view.data.remote.dto.RecentEvent
import com.belberel.android.feature_item_view.data.remote.dto.RecentJ1939Event
import com.belberel.android.feature_item_view.domain.use_case.ItemViewUseCases
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class ItemViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userSession: UserSession,
    private val profile: Profile,
    private val coreUseCases: CoreUseCases,
    private val itemViewUseCases: ItemViewUseCases,
    private val gson: Gson,
) : ViewModel() {

    companion object {
        /**
         * The tag is computed once per class load and shared by every log line in this ViewModel.
         */
        private var LOG_TAG = Log.tag(ItemViewViewModel::class.java.simpleName)
    }

    /**
     * Compose state read by the screen. The private setter keeps all writes inside this class, and
     * each write swaps in a whole new ItemViewState made with copy rather than mutating fields.
     */
    var viewState by mutableStateOf(ItemViewState())
        private set

    /**
     * The "item_details" argument must be present and hold the JSON of BeaconItemView, already
     * URL-decoded by Navigation;
     * checkNotNull throws IllegalStateException when it is absent, so the screen cannot open
     * without it. If the JSON parses to null, beaconItem stays null and every request below
     * silently does nothing.
     */
    init {
        Timber.tag(LOG_TAG).i("init{} called.")
        // Retrieve beaconItem from the saved state handle
        viewState = viewState.copy(
            beaconItem = gson.fromJson(
                checkNotNull(savedStateHandle.get<String>("item_details")),
                BeaconItemView::class.java
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(LOG_TAG).i("onCleared() called.")
    }

    /**
     * Single dispatcher for the screen's events. Toggle off always sends -1 as the interval, and
     * only toggle on passes the user's interval through. The "...Clicked" events only record which
     * output the user picked, and the matching "...Done" events set it back to null. Dismissing
     * the dialog resets showDialog, error and isSuccessful together, so a later error is not shown
     * as a success.
     */
    fun onEvent(event: ItemViewEvent) {
        when (event) {
            is ItemViewEvent.ListRecentEvent -> listRecentEvent(event.date)
            is ItemViewEvent.ClickRecentEvent -> selectRecentEvent(event.recentEvent)
            is ItemViewEvent.UnselectRecentEvent -> unselectRecentEvent()
            is ItemViewEvent.ListRecentEventDone -> viewState = viewState.copy(recentEvents = emptyList())
            is ItemViewEvent.ItemViewDialogDismiss -> viewState = viewState.copy(
                showDialog = false,
                error = null,
                isSuccessful = false,
            )
            is ItemViewEvent.ListJ1939Events -> listJ1939Events()
            is ItemViewEvent.OnPulseOutputClicked -> viewState = viewState.copy(selectedPulseManualOutput = event.manualOutput)
            is ItemViewEvent.OnToggleOffOutputClicked -> viewState = viewState.copy(selectedToggleOffManualOutput = event.manualOutput)
            is ItemViewEvent.OnToggleOnOutputClicked -> viewState = viewState.copy(selectedToggleOnManualOutput = event.manualOutput)
            is ItemViewEvent.OnPulseOutputClickedDone -> viewState =
                viewState.copy(selectedPulseManualOutput = null)
            is ItemViewEvent.OnToggleOffOutputClickedDone -> viewState =
                viewState.copy(selectedToggleOffManualOutput = null)
            is ItemViewEvent.OnToggleOnOutputClickedDone -> viewState =
                viewState.copy(selectedToggleOnManualOutput = null)
            is ItemViewEvent.TriggerPulseOutput -> triggerPulseOutput(event.manualOutput)
            is ItemViewEvent.TriggerToggleOffOutput -> triggerToggleOutput(
                manualOutput = event.manualOutput,
                isToggleOn = false,
                interval = -1
            )
            is ItemViewEvent.TriggerToggleOnOutput -> triggerToggleOutput(
                manualOutput = event.manualOutput,
                isToggleOn = true,
                interval = event.interval
            )
        }
    }

    /**
     * Sends one pulse command for the given output of this beacon. Nothing is launched when the
     * beacon or its id is null.
     */
    private fun triggerPulseOutput(manualOutput: ManualOutput) {
        Timber.tag(LOG_TAG).i("triggerPulseOutput() called.")
        /*
         *  Call trigger pulse output use case.
         */
        viewState.beaconItem?.id?.let { itemViewId: Long ->
            itemViewUseCases.triggerPulseOutputUseCase(
                session = userSession,
                uuid = profile.uuid,
                beaconId = itemViewId,
                actionId = manualOutput.actionId,
                gson = gson,
            ).onEach { result: Resource<GenericDto> ->
                when (result) {
                    is Resource.Loading -> viewState = viewState.copy(isLoading = true, error = null)
                    is Resource.Success -> {
                        // The confirmation text is stored in the error field, and isSuccessful =
                        // true tells the dialog to treat it as a success message. The text is
                        // filled with the output's pulseLabel.
                        result.data?.let {
                            viewState = viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                isSuccessful = true,
                                error = TextResource.fromStringId(
                                    R.string.outputs_command_sent_out,
                                    arrayOf(manualOutput.pulseLabel)
                                )
                            )
                        }
                    }
                    is Resource.Error -> {
                        // When the error asks for logout, the message goes to the logout use case
                        // and no dialog is opened here.
                        if (result.shouldLogout) {
                            coreUseCases.logoutUseCase(result.message)
                        } else {
                            // Other failures keep isSuccessful unchanged and open the dialog with
                            // the server or client message.
                            viewState = viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                error = result.message
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Sends a toggle command. isToggleOn becomes 1 or 0 for the use case, and interval is
     * forwarded as timeDuration unchanged.
     */
    private fun triggerToggleOutput(manualOutput: ManualOutput, isToggleOn: Boolean, interval: Int) {
        Timber.tag(LOG_TAG).i("triggerToggleOutput() called, manualOutput: $manualOutput")
        /*
         *  Call trigger toggle output use case.
         */
        viewState.beaconItem?.id?.let { itemViewId: Long ->
            itemViewUseCases.triggerToggleOutputUseCase(
                session = userSession,
                uuid = profile.uuid,
                beaconId = itemViewId,
                actionId = manualOutput.actionId,
                isToggleOn = if (isToggleOn) 1 else 0,
                timeDuration = interval,
                gson = gson,
            ).onEach { result: Resource<GenericDto> ->
                when (result) {
                    is Resource.Loading -> viewState = viewState.copy(isLoading = true, error = null)
                    is Resource.Success -> {
                        // The label in the confirmation matches the direction sent. For example,
                        // isToggleOn = true shows toggleOnLabel, and false shows toggleOffLabel.
                        result.data?.let {
                            viewState = viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                isSuccessful = true,
                                error = TextResource.fromStringId(
                                    R.string.outputs_command_sent_out,
                                    arrayOf(if (isToggleOn) manualOutput.toggleOnLabel else manualOutput.toggleOffLabel)
                                )
                            )
                        }
                    }
                    is Resource.Error -> {
                        // Same logout hand-off as the other requests, so session expiry is handled
                        // in one place.
                        if (result.shouldLogout) {
                            coreUseCases.logoutUseCase(result.message)
                        } else {
                            viewState = viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                error = result.message
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The timestamp is taken once before the request, so lastDateTimeJ1939Events in the state matches the date
     * sent to the server, not the time the reply arrived.
     */
    private fun listJ1939Events() {
        Timber.tag(LOG_TAG).i("listJ1939Events() called.")
        // The date is formatted before the request so the same string is both sent as dateTime and
        // kept as the list's date.
        val date: String = getCurrentDate()

        /*
         *  Call list j1939 events use case.
         */
        viewState.beaconItem?.id?.let { itemViewId: Long ->
            itemViewUseCases.j1939EventUseCase(
                session = userSession,
                uuid = profile.uuid,
                beaconId = itemViewId,
                dateTime = date
            ).onEach { result: Resource<List<RecentJ1939Event>> ->
                when (result) {
                    is Resource.Loading -> viewState = viewState.copy(isLoading = true, error = null)
                    is Resource.Success -> {
                        // The events and lastDateTimeJ1939Events are replaced together, so the shown date
                        // always belongs to the listed events. An empty list is stored as is.
                        result.data?.let { events: List<RecentJ1939Event> ->
                            viewState =
                                viewState.copy(
                                    isLoading = false,
                                    lastDateTimeJ1939Events = date,
                                    j1939Events = events,
                                    error = null
                                )
                        }
                    }
                    is Resource.Error -> {
                        // A logout-triggering error skips the dialog. Any other error leaves the
                        // previously listed J1939 events in place.
                        if (result.shouldLogout) {
                            coreUseCases.logoutUseCase(result.message)
                        } else {
                            viewState = viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                error = result.message
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Only records the selection. Success in listRecentEvent resets it to null when a new list
     * arrives.
     */
    private fun selectRecentEvent(recentEvent: RecentEvent) {
        viewState = viewState.copy(selectedRecentEvent = recentEvent)
    }

    /**
     * Clears the selection without touching recentEvents, so the list stays visible.
     */
    private fun unselectRecentEvent() {
        viewState = viewState.copy(selectedRecentEvent = null)
    }

    /**
     * Lists recent events for the given date string, which is passed to the use case as given. No
     * date is derived here.
     */
    private fun listRecentEvent(date: String) {
        Timber.tag(LOG_TAG).i("listRecentEvent() called, date: $date.")

        viewState.beaconItem?.id?.let { beaconItemId ->
            itemViewUseCases.recentEventUseCase(
                session = userSession,
                uuid = profile.uuid,
                beaconId = beaconItemId,
                date = date
            ).onEach { result: Resource<List<RecentEvent>> ->
                when (result) {
                    is Resource.Loading -> viewState = viewState.copy(isLoading = true, error = null)
                    is Resource.Success -> {
                        // The previous selection is dropped along with the old list, so
                        // selectedRecentEvent never points at an event from an earlier date.
                        result.data?.let { recentEvents: List<RecentEvent> ->
                            viewState =
                                viewState.copy(
                                    isLoading = false,
                                    recentEvents = recentEvents,
                                    selectedRecentEvent = null,
                                    error = null
                                )
                        }
                    }
                    is Resource.Error -> {
                        if (result.shouldLogout) {
                            // As in the other requests, logout replaces the dialog for errors that
                            // require it.
                            coreUseCases.logoutUseCase(result.message)
                        } else {
                            // On failure the earlier recentEvents stay in the state, and only the
                            // dialog and message change.
                            viewState = viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                error = result.message
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Formats the current time on a 12-hour clock with an AM/PM marker, using the device's default
     * time zone. For example, 14:05 becomes "02:05 PM" after the MM/dd/yyyy part.
     */
    private fun getCurrentDate(): String {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the AM/PM marker and digits the same on every device language.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US)
        return dateFormat.format(Date())
    }

}
