package com.belberel.android.feature_item_group_selection.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelection
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelectionChoices
import com.belberel.android.feature_item_group_selection.domain.use_case.ItemGroupSelectionUseCases

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

@HiltViewModel
class ItemGroupSelectionViewModel @Inject constructor(
    private val userSession: UserSession,
    private val profile: Profile,
    private val coreUseCases: CoreUseCases,
    private val itemGroupSelectionUseCases: ItemGroupSelectionUseCases
) : ViewModel() {

    /**
     * mutable only inside the ViewModel, read-only for outside observers
     */
    var viewState by mutableStateOf(ItemGroupSelectionState())
        private set

    companion object {
        private var LOG_TAG: String = Log.tag(ItemGroupSelectionViewModel::class.java.simpleName)
    }

    init {
        Timber.tag(LOG_TAG).i("init{} called.")
        // Loading starts as soon as the ViewModel is created, so the UI does not have to send a
        // request first.
        listItemGroupSelections()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(LOG_TAG).i("onCleared() called.")
    }

    /**
     * Handles an event sent from the UI
     */
    fun onEvent(event: ItemGroupSelectionEvent) {
        when (event) {
            is ItemGroupSelectionEvent.UpdateSearchWidgetState -> {
                updateSearchWidgetState(searchWidgetState = event.searchWidgetState)
            }
            is ItemGroupSelectionEvent.UpdateSearchTextState -> {
                updateSearchTextState(searchTextState = event.text)
            }
            is ItemGroupSelectionEvent.ClickItem -> {
                clickItem(event.itemGroupSelection)
            }
            ItemGroupSelectionEvent.ShowSelected -> {
                persistSelectedItemGroups()
                // The save is started asynchronously, so selectedItemGroupsSaved turns true before
                // the save finishes.
                viewState = viewState.copy(selectedItemGroupsSaved = true)
            }
            ItemGroupSelectionEvent.SelectAll -> {
                selectAllItemGroups()
            }
            ItemGroupSelectionEvent.UnSelectAll -> {
                unselectAllItemGroups()
            }
            is ItemGroupSelectionEvent.ItemGroupSelectionDialogDismiss -> {
                /**
                 * reset showDialog flag after using
                 */
                viewState = viewState.copy(
                    showDialog = false,
                    error = null
                )
            }
            ItemGroupSelectionEvent.ExceedMaxSelectionHandled -> {
                viewState = viewState.copy(maxSelectedItemsExceeded = false)
            }
            ItemGroupSelectionEvent.SelectAllExceedMaxSelectionHandled -> {
                viewState = viewState.copy(selectAllExceedMaxSelectedItemGroups = false)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * get all selected item groups and persist the string to last viewed vehicle
     */
    private fun persistSelectedItemGroups() {
        Timber.tag(LOG_TAG).i("persistSelectedItemGroups() called.")
        viewModelScope.launch {
            /**
             * gather all selected item group with ids separated by commas as one string
             * then persist it
             */
            val selectedIds =
                viewState.itemGroupSelectionChoices.itemGroupSelections
                    .filter { it.checked }.joinToString(separator = ",") { it.id.toString()}
            // An existing record for the session is copied so its other fields are kept. Only when
            // no record exists is a new one built from the session's dealer and user name.
            val savedVehicle = coreUseCases.getLastViewedVehicleUseCase(userSession)
            if (savedVehicle == null) {
                coreUseCases.saveLastViewedVehicleListUseCase(
                    LastViewedVehicle(
                        dealer = userSession.dealer,
                        userName = userSession.userName,
                        vehicleList = "",
                        itemGroupList = selectedIds
                    )
                )
            } else {
                coreUseCases.saveLastViewedVehicleListUseCase(
                    savedVehicle.copy(
                        vehicleList = "",
                        itemGroupList = selectedIds
                    )
                )
            }
        }
    }

    /**
     * scan through the list, selecting those with search text matching the name
     * ensure we do not go over item groups with more than max items as well
     * we do a selectMe flag to see which ones who do not match the name
     * also a count to catch those who aggregated counts are beyond max count
     */
    private fun selectAllItemGroups() {
        Timber.tag(LOG_TAG).i("selectAllItemGroups() called.")
        val maxSelectedItems = viewState.itemGroupSelectionChoices.maxSelectedItems
        val itemGroupChoices =
            viewState.itemGroupSelectionChoices.itemGroupSelections
        var runningItemCount: Long = 0
        val newItemGroupSelectionWithChanges = mutableListOf<ItemGroupSelection>()
        var exceedMaxSelections = false
        itemGroupChoices.forEach { itemGroup ->
            if (itemGroup.withinMaxItems) {
                val selectMe =
                    if (viewState.searchTextState.isEmpty()) true
                    else itemGroup.name.contains(
                        viewState.searchTextState,
                        ignoreCase = true
                    )
                if (selectMe) runningItemCount += itemGroup.count
                // The running total is compared with "<", so reaching the max exactly counts as
                // exceeding it, as in clickItem. The total grows only for groups the search text
                // matches. For example, with a max of 100 and matching groups of 30, 50 and 40,
                // the first two are checked (running totals 30 and 80) and the third is unchecked
                // at 120.
                if (runningItemCount < maxSelectedItems) {
                    itemGroup.checked = selectMe
                } else {
                    exceedMaxSelections = true
                    // Once the running total passes the limit it never falls again, so every later
                    // group within max items is unchecked too, including groups that were checked
                    // before.
                    itemGroup.checked = false
                }
            }
            newItemGroupSelectionWithChanges.add(itemGroup.copy())
        }
        val choices = ItemGroupSelectionChoices(
            newItemGroupSelectionWithChanges.toList(), maxSelectedItems
        )
        viewState = viewState.copy(
            itemGroupSelectionChoices = choices,
            noOfSelectedItems = choices.itemGroupSelections.filter { it.checked }.sumOf { it.count },
            selectAllExceedMaxSelectedItemGroups = exceedMaxSelections
        )
    }

    /**
     * goes through the list, unticking all the checks of these item groups
     */
    private fun unselectAllItemGroups() {
        Timber.tag(LOG_TAG).i("unselectAllItemGroups() called.")
        val maxSelectedItems = viewState.itemGroupSelectionChoices.maxSelectedItems
        val itemGroupChoices =
            viewState.itemGroupSelectionChoices.itemGroupSelections
        val newItemGroupSelectionWithChanges = mutableListOf<ItemGroupSelection>()
        itemGroupChoices.forEach { itemGroup ->
            itemGroup.checked = false
            newItemGroupSelectionWithChanges.add(itemGroup.copy())
        }
        val choices = ItemGroupSelectionChoices(
            newItemGroupSelectionWithChanges.toList(), maxSelectedItems
        )
        viewState = viewState.copy(
            itemGroupSelectionChoices = choices,
            noOfSelectedItems = 0
        )
    }

    /**
     * updates the state of the search widget
     */
    private fun updateSearchWidgetState(searchWidgetState: SearchWidgetState) {
        viewState = viewState.copy(searchWidgetState = searchWidgetState)
    }

    /**
     * updates the search text
     */
    private fun updateSearchTextState(searchTextState: String) {
        viewState = viewState.copy(searchTextState = searchTextState)
    }

    /**
     * list all item groups
     */
    private fun listItemGroupSelections() {
        Timber.tag(LOG_TAG).i("listItemGroupSelections() called.")
        viewModelScope.launch {
            val lastViewed = coreUseCases.getLastViewedVehicleUseCase(userSession)
            /**
             * we want all previously selected item ids in a long to seamlessly compare to the
             * list of item groups to show which one(s) have been previously selected by the user
             */
            val previousSelectedItemGroupIds = mutableListOf<Long>()
            // An empty string is skipped first, because split on "" gives one empty part and
            // toLong() would throw on it.
            if (lastViewed != null && (lastViewed.itemGroupList.isNotEmpty())) {
                // The stored string is the comma-joined id list written by
                // persistSelectedItemGroups. toLong() throws on any part that is not a plain
                // number, so that format has to be kept on both sides.
                lastViewed.itemGroupList.split(",").forEach {
                    previousSelectedItemGroupIds.add(it.toLong())
                }
            }
            // The flow is collected in viewModelScope, so it stops when the ViewModel is cleared.
            itemGroupSelectionUseCases.listItemGroupSelectionsUseCase(userSession, profile.uuid)
                .onEach {
                    when (it) {
                        is Resource.Loading -> {
                            viewState = viewState.copy(
                                isLoading = true,
                                error = null
                            )
                        }
                        is Resource.Error -> {
                            // When the error requires logout, the state is left as it is, so
                            // isLoading stays true.
                            if (it.shouldLogout) {
                                coreUseCases.logoutUseCase(message = it.message)
                            } else {
                                viewState = viewState.copy(
                                    isLoading = false,
                                    error = it.message,
                                    showDialog = true
                                )
                            }
                        }
                        is Resource.Success -> {
                            // A Success with null data changes nothing, and the loading flag is
                            // not cleared.
                            it.data?.let { result ->
                                result.itemGroupSelections.forEach { itemGroup ->
                                    /**
                                     * initialise the selection status in itemGroup
                                     * if the current itemGroup is in the last selected lists, then
                                     * we show the checkbox as selected
                                     */
                                    itemGroup.checked = previousSelectedItemGroupIds.contains(itemGroup.id)
                                    /**
                                     * item groups whose item count is greater than the max
                                     * are marked as not within max items
                                     */
                                    itemGroup.withinMaxItems = if (itemGroup.count > result.maxSelectedItems) {
                                        false
                                    } else {
                                        true
                                    }
                                }
                                viewState = viewState.copy(
                                    isLoading = false,
                                    itemGroupSelectionChoices = result,
                                    error = null
                                )
                            }
                        }
                    }
                }.launchIn(scope = viewModelScope)
        }
    }

    /**
     * sums the item counts of all item groups selected by user
     */
    private fun countSelectedItems(): Int {
        val selectionList = viewState.itemGroupSelectionChoices.itemGroupSelections
        val currentSelections = selectionList.filter { it.checked }
        var total = 0
        currentSelections.forEach { itemGroup ->
            total += itemGroup.count
        }
        return total
    }

    /**
     * since we need to know how many items the user has checked, we get a count of all the items
     * in each of the checked item groups and determine if its reached the max items or has
     * exceeded it
     */
    private fun clickItem(
        itemGroupSelection: ItemGroupSelection,
    ) {
        Timber.tag(LOG_TAG).i("clickItem() called.")
        val total = countSelectedItems()
        Timber.tag(LOG_TAG).i("selectedCount() called, $total")
        /**
         * check if, for an unchecked item, adding it reaches or exceeds the max items
         */
        if (!itemGroupSelection.checked &&
            (total + itemGroupSelection.count >= viewState.itemGroupSelectionChoices.maxSelectedItems)
        ) {
            viewState = viewState.copy(maxSelectedItemsExceeded = true)
        } else {
            // The flag is flipped on the object passed in, which the state list holds, so the
            // recount below sees the change; the state then gets copies so the rows redraw.
            itemGroupSelection.checked = !itemGroupSelection.checked
            val choices = viewState.itemGroupSelectionChoices
            // Here noOfSelectedItems is the sum of item counts of the checked groups.
            viewState = viewState.copy(
                itemGroupSelectionChoices = choices.copy(itemGroupSelections = choices.itemGroupSelections.map { it.copy() }),
                noOfSelectedItems = countSelectedItems()
            )
        }
    }
}
