/*
 * Drives the item group screen by loading groups once when created and turning each loading,
 * success or error result into a new ItemGroupState. On success it also reads the last viewed
 * vehicle to decide whether one group should be preselected. UI events from onEach reach onEvent,
 * which edits the search, dialog and preselection fields. Every change passes through setViewState
 * into one Compose state holder, and every change copies the current state.
 */
package com.belberel.android.feature_item_group.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberel.android.core.Constants
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_group.domain.use_case.ItemGroupUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class ItemGroupViewModel @Inject constructor(
    private val userSession: UserSession,
    private val profile: Profile,
    private val coreUseCases: CoreUseCases,
    private val itemGroupUseCases: ItemGroupUseCases
) : ViewModel() {
    private val viewStateHolder = mutableStateOf(ItemGroupState())
    /**
     * Reads the holder's value on every access, so composables reading viewState are tracked and
     * recompose after setViewState.
     */
    val viewState: ItemGroupState get() = viewStateHolder.value
    companion object {
        private var LOG_TAG = Log.tag(ItemGroupViewModel::class.java.simpleName)
    }

    /**
     * Loading starts as soon as the ViewModel is created, so the screen never has to request it.
     */
    init {
        Timber.tag(LOG_TAG).i("init{} called.")
        listItemGroups()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(LOG_TAG).i("onCleared() called.")
    }

    fun onEvent(event: ItemGroupEvent) {
        when (event) {
            is ItemGroupEvent.UpdateSearchWidgetState -> {
                updateSearchWidgetState(searchWidgetState = event.searchWidgetState)
            }
            is ItemGroupEvent.UpdateSearchTextState -> {
                updateSearchTextState(newValue = event.text)
            }
            is ItemGroupEvent.ItemGroupDialogDismiss -> {
                // Clearing error together with showDialog stops a dismissed error from reappearing
                // on the next recomposition.
                setViewState(viewState.copy(showDialog = false, error = null))
            }
            ItemGroupEvent.ResetPreselectedItemGroupId -> {
                // Puts the preselection back to the no-group sentinel that
                // getItemGroupIdWithPreselectedItems also returns.
                setViewState(viewState.copy(itemGroupIdWithPreselectedItems = Constants.NO_EXIST_ITEM_GROUP_ID))
            }
        }
    }

    /**
     * Returns the item group id of the last viewed vehicle when exactly one
     * item group is stored and a vehicle list is present, otherwise 0.
     */
    private fun getItemGroupIdWithPreselectedItems(lastViewedVehicle: LastViewedVehicle): Long {
        var itemGroupId = Constants.NO_EXIST_ITEM_GROUP_ID
        val itemGroupList = lastViewedVehicle.itemGroupList
        val vehicleList = lastViewedVehicle.vehicleList
        if (itemGroupList.isNotEmpty())
            // The id list is comma separated, so "12" with a non-empty vehicle list gives 12,
            // while "12,15" splits into two entries and gives no preselection.
            if (itemGroupList.split(",").size == 1
                && vehicleList.isNotEmpty()
            )
                itemGroupId = itemGroupList.split(",").map { it.toLong() }[0]
        return itemGroupId
    }


    private fun updateSearchWidgetState(searchWidgetState: SearchWidgetState) {
        setViewState(
            viewState.copy(searchWidgetState = searchWidgetState)
        )
    }

    private fun updateSearchTextState(newValue: String) {
        setViewState(
            viewState.copy(searchTextState = newValue)
        )
    }

    private fun listItemGroups() {
        Timber.tag(LOG_TAG).i("getItemGroups() called.")
        // The flow is collected in viewModelScope, so collection stops when the ViewModel is
        // cleared.
        itemGroupUseCases.listItemGroupsUseCase.invoke(
            session = userSession,
            uuid = profile.uuid
        ).onEach { result ->
            when(result) {
                is Resource.Loading -> {
                    // Clears any earlier error so a retry does not show a stale message while
                    // loading.
                    setViewState(viewState.copy(isLoading = true, error = null))
                }
                is Resource.Success -> {
                    // Null data returns without touching the state, so isLoading stays as it was.
                    val itemGroups = result.data ?: return@onEach
                    // The preselection is computed only after groups arrive, so the group id and
                    // the list land in the state together.
                    val lastViewedVehicle = coreUseCases.getLastViewedVehicleUseCase.invoke(session = userSession)
                    if (lastViewedVehicle != null) {
                        val itemGroupId = getItemGroupIdWithPreselectedItems(lastViewedVehicle)
                        // Without this check the sentinel would overwrite a preselection already
                        // in the state, so the else branches leave that field unchanged.
                        if (itemGroupId != Constants.NO_EXIST_ITEM_GROUP_ID) {
                            setViewState(viewState.copy(isLoading = false, itemGroupIdWithPreselectedItems = itemGroupId, itemGroups = itemGroups, error = null))
                        } else {
                            setViewState(viewState.copy(isLoading = false, itemGroups = itemGroups, error = null))
                        }
                    } else {
                        setViewState(viewState.copy(isLoading = false, itemGroups = itemGroups, error = null))
                    }
                }
                is Resource.Error -> {
                    // A result that requires logout goes to the logout use case instead, so no
                    // dialog is shown and isLoading is not reset in that path.
                    if (result.shouldLogout)
                        coreUseCases.logoutUseCase.invoke(message = result.message)
                    else
                        setViewState(
                            viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                error = result.message
                            )
                        )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Every state change goes through here, and writing the holder notifies Compose readers of
     * viewState.
     */
    private fun setViewState(state: ItemGroupState) {
        viewStateHolder.value = state
    }
}
