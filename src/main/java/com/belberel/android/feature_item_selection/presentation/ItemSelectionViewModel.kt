/*
 * Backs an item selection screen: it loads the beacon items of one item group, lets the user check
 * items up to a maximum, and saves the checked ids as the last viewed vehicle record. The group id
 * comes from saved state at construction. Loading reads the stored record first, then collects the
 * item flow and pre-checks items from that record. UI events arrive through onEvent and each one
 * replaces viewState with a copy. Item objects are mutated in place, so their checked flags are
 * shared between the old and new state copies.
 */
package com.belberel.android.feature_item_selection.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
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
import com.belberel.android.feature_item_selection.domain.model.ItemSelection
import com.belberel.android.feature_item_selection.domain.model.ItemSelectionChoices
import com.belberel.android.feature_item_selection.domain.use_case.ItemSelectionUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class ItemSelectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userSession: UserSession,
    private val profile: Profile,
    private val coreUseCases: CoreUseCases,
    private val itemUseCases: ItemSelectionUseCases
) : ViewModel() {
    companion object {
        /**
         * Tag passed to Timber by every log call in this class.
         */
        private val LOG_TAG = Log.tag(ItemSelectionViewModel::class.java.simpleName)
    }

    /**
     * Set once in init and never changed; both loading and persisting use it, so the saved
     * itemGroupList always names the group this screen was opened for.
     */
    private var itemGroupId: Long

    /**
     * Whole screen state as one value; every change assigns a new copy, which is what the
     * observing Compose state reacts to.
     */
    var viewState by mutableStateOf(ItemSelectionState())
        private set

    init {
        // A missing argument becomes -1, which is then used for loading and, on persist, saved as
        // "-1".
        itemGroupId = savedStateHandle.get<Long>("item_group_id") ?: -1
        // Loading starts as soon as the ViewModel is created, so no event is needed to fill the
        // list.
        listItems(itemGroupId)
    }

    /**
     * Single entry point for UI events; the two "Handled" events only clear their flag so the UI
     * reacts to each warning once.
     */
    fun onEvent(event: ItemSelectionEvent) {
        when(event) {
            is ItemSelectionEvent.ShowSelected -> {
                persistSelectedItems()
            }
            is ItemSelectionEvent.SelectAll -> {
                selectAllItems()
            }
            is ItemSelectionEvent.UnSelectAll -> {
                unselectAllItems()
            }
            is ItemSelectionEvent.ClickItem -> {
                clickItem(event.item)
            }
            is ItemSelectionEvent.ExceedMaxSelectionHandled -> {
                viewState = viewState.copy(
                    maxSelectedBeaconItemsExceeded = false
                )
            }
            is ItemSelectionEvent.SelectAllExceedMaxSelectionHandled -> {
                viewState = viewState.copy(
                    selectAllExceedMaxSelectedBeaconItems = false
                )
            }
            is ItemSelectionEvent.UpdateSearchWidgetState -> {
                updateSearchWidgetState(event.searchWidgetState)
            }
            is ItemSelectionEvent.UpdateSearchTextState -> {
                updateSearchTextState(event.text)
            }
            is ItemSelectionEvent.ItemDialogDismiss -> {
                // Dismissing the dialog also clears the error, so the same message is not shown
                // again.
                viewState = viewState.copy(
                    showDialog = false,
                    error = null
                )
            }
        }
    }

    private fun updateSearchWidgetState(searchWidgetState: SearchWidgetState) {
        viewState = viewState.copy(
            searchWidgetState = searchWidgetState
        )
    }

    private fun updateSearchTextState(searchTextState: String) {
        viewState = viewState.copy(
            searchTextState = searchTextState
        )
    }

    private fun countSelectedItems(): Int {
        // Counts across the full list, including items hidden by the current search text.
        return viewState.beaconItemChoices.beaconItems.count { it.checked }
    }

    private fun clickItem(item: ItemSelection) {
        Timber.tag(LOG_TAG).i("clickItem() called.")
        // Taken before the toggle, so the limit check compares against the count as it was before
        // this click.
        val currentNumberSelected: Int = countSelectedItems()

        // Unchecking is always allowed. Checking is refused once the count reaches the max, so
        // with a max of 3 and 3 checked, a fourth click only sets maxSelectedBeaconItemsExceeded.
        if (!item.checked && currentNumberSelected >= viewState.beaconItemChoices.maxSelectedBeaconItems) {
            viewState = viewState.copy(
                maxSelectedBeaconItemsExceeded = true
            )
        } else {
            // The item is changed in place before copying the state, so checked lives on the
            // shared object. noOfSelectedItems is recounted afterwards so the state still changes and
            // the UI sees the new count.
            item.checked = !item.checked
            viewState = viewState.copy(
                noOfSelectedItems = countSelectedItems()
            )
        }
    }

    private fun selectAllItems() {
        Timber.tag(LOG_TAG).i("selectAllItems() called.")
        // Set when some items lie beyond the maximum selection and stay unchecked
        var selectAllExceedMaxSelection = false
        var noOfChecked = 0
        // Changes the existing item objects and returns them, so the old state's list sees the
        // same checked values.
        val beaconItemsSelectedAll = viewState.beaconItemChoices.beaconItems.mapIndexed { _, item ->
            val itemSelectable = isItemSelectable(
                isLocationSharingAllowed = userSession.locationSharingAllowed,
                itemUuid = item.uuid,
                myUuid = profile.uuid
            )
            // An empty search matches every item; otherwise a case-insensitive substring match on
            // the name is used, e.g. "van" matches "Blue Van 2".
            val isItemInSearch = if (viewState.searchTextState.isEmpty()) {
                true
            } else {
                item.name.contains(viewState.searchTextState, ignoreCase = true)
            }
            // Only the first maxSelectedBeaconItems items that are selectable and match the search
            // are checked. With a max of 5 and 8 such items, the last 3 stay unchecked and the
            // flag is set.
            if (noOfChecked < viewState.beaconItemChoices.maxSelectedBeaconItems) {
                item.checked = itemSelectable && isItemInSearch
                if (item.checked) noOfChecked++
            } else {
                item.checked = false
                // Only an item that would have qualified sets the flag, so with a max of 5 and
                // exactly 5 qualifying items, later non-qualifying items leave it false.
                selectAllExceedMaxSelection = selectAllExceedMaxSelection || (itemSelectable && isItemInSearch)
            }
            item
        }

        // A new wrapper holding the same items gives a state value that differs from the previous
        // one.
        val updatedItemsChoices = ItemSelectionChoices(beaconItemsSelectedAll, viewState.beaconItemChoices.maxSelectedBeaconItems)

        viewState = viewState.copy(
            beaconItemChoices = updatedItemsChoices,
            selectAllExceedMaxSelectedBeaconItems = selectAllExceedMaxSelection,
            noOfSelectedItems = updatedItemsChoices.beaconItems.count { it.checked }
        )
    }

    private fun unselectAllItems() {
        Timber.tag(LOG_TAG).i("unselectAllItems() called.")
        // Unchecks every item, including those filtered out by the search text.
        val beaconItemsUnselected = viewState.beaconItemChoices.beaconItems.map { item ->
            item.checked = false
            item
        }

        val updatedItemsChoices =
            ItemSelectionChoices(beaconItemsUnselected, viewState.beaconItemChoices.maxSelectedBeaconItems)
        viewState = viewState.copy(
            beaconItemChoices = updatedItemsChoices,
            noOfSelectedItems = 0
        )
    }

    private fun listItems(itemGroupId: Long) {
        Timber.tag(LOG_TAG).i("listItems() called.")
        // The stored record is read before collection starts, so the preselected ids are ready
        // when the first Success arrives.
        viewModelScope.launch {
            val lastViewedVehicle = coreUseCases.getLastViewedVehicleUseCase.invoke(userSession)
            val preSelectedItemIds: List<Long> = getPreselectedItemIds(lastViewedVehicle)

            // launchIn starts a second coroutine in viewModelScope, so collection runs on its own
            // and stops when the ViewModel is cleared.
            itemUseCases.listItemsUseCase.invoke(
                userSession, profile.uuid, itemGroupId
            ).onEach { result ->
                when (result) {
                    is Resource.Error -> {
                        // On a logout error no dialog is shown and isLoading is left as it was.
                        if (result.shouldLogout) {
                            coreUseCases.logoutUseCase.invoke(result.message)
                        } else {
                            viewState = viewState.copy(
                                isLoading = false,
                                showDialog = true,
                                error = result.message
                            )
                        }
                    }
                    is Resource.Loading -> {
                        // Each Loading emission clears any previous error.
                        viewState = viewState.copy(
                            isLoading = true,
                            error = null
                        )
                    }
                    is Resource.Success -> {
                        // A Success with null data or null items changes nothing, so isLoading
                        // keeps its earlier value.
                        result.data?.beaconItems?.run {
                            forEach {
                                // Only the first entry of itemGroupList is used. An empty list
                                // (saved when no group was chosen) or a missing record gives 0.
                                val savedGroupId = lastViewedVehicle?.itemGroupList?.split(",")
                                    ?.get(0)?.toLongOrNull() ?: Constants.NO_EXIST_ITEM_GROUP_ID
                                it.enabled = isItemSelectable(
                                    isLocationSharingAllowed = userSession.locationSharingAllowed,
                                    itemUuid = it.uuid,
                                    myUuid = profile.uuid
                                )
                                // Pre-checking needs both a matching group and a listed id: with a
                                // saved group "12", this group 12 and a vehicleList "4,7", only
                                // items 4 and 7 start checked; in any other group nothing does.
                                it.checked = itemGroupId == savedGroupId && preSelectedItemIds.contains(it.id)
                            }

                            // The loaded choices replace the previous ones, together with the user
                            // identity and sharing flag the UI needs to show disabled items.
                            viewState = viewState.copy(
                                isLoading = false,
                                myUuid = profile.uuid,
                                isLocationSharingAllowed = userSession.locationSharingAllowed,
                                beaconItemChoices = result.data,
                                error = null
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Turns the stored comma-separated id list into numbers, e.g. "3,9" gives [3, 9]; a null
     * record or empty string gives an empty list.
     */
    private fun getPreselectedItemIds(lastViewedVehicle: LastViewedVehicle?): MutableList<Long> {
        val preSelectedItemIds = mutableListOf<Long>()
        if (lastViewedVehicle != null) {
            if (lastViewedVehicle.vehicleList.isNotEmpty()) {
                val vehicleList = lastViewedVehicle.vehicleList.split(",")
                preSelectedItemIds.addAll(vehicleList.map { it.toLong() })
            }
        }
        return preSelectedItemIds
    }

    private fun persistSelectedItems() {
        viewModelScope.launch {
            // Joins the checked ids in list order, e.g. items 3 and 9 checked gives "3,9"; no
            // checked items gives an empty string.
            val vehicleList =
                viewState.beaconItemChoices.beaconItems.filter { it.checked }
                    .map { it.id }.joinToString(",")
            val oldVehicle = coreUseCases.getLastViewedVehicleUseCase.invoke(userSession)
            // With no stored record, a new one is built from the session's dealer and user name;
            // otherwise the existing record is copied so its other fields carry over.
            if (oldVehicle == null) {
                coreUseCases.saveLastViewedVehicleListUseCase.invoke(
                    LastViewedVehicle(
                        dealer = userSession.dealer,
                        userName = userSession.userName,
                        vehicleList = vehicleList,
                        itemGroupList = itemGroupId.toString()
                    )
                )
            } else {
                // itemGroupList is overwritten with this single group id, which is the first entry
                // that listItems reads back.
                coreUseCases.saveLastViewedVehicleListUseCase.invoke(
                    oldVehicle.copy(
                        vehicleList = vehicleList,
                        itemGroupList = itemGroupId.toString()
                    )
                )
            }
            // Set only after the save call has returned, so the UI can react to a completed save.
            viewState = viewState.copy(
                selectedItemsSaved = true
            )
        }
    }

    // With location sharing on, my own beacon cannot be selected
    private fun isItemSelectable(
        isLocationSharingAllowed: Boolean,
        itemUuid: String,
        myUuid: String
    ) : Boolean {
        // Selectable when sharing is off, when the item has no uuid, or when the uuid differs from
        // mine; e.g. sharing on and both uuids "abc" gives false.
        return !isLocationSharingAllowed || itemUuid.isEmpty() || myUuid != itemUuid
    }
}
