/*
 * Renders the item selection screen from a single state object and sends every user action back as
 * an ItemSelectionEvent through one callback. ItemContent builds the navigation destination: it
 * gets the ViewModel from Hilt and passes its viewState and onEvent into ItemSelectionScreen. The
 * screen lays out a Scaffold with a search app bar, a bottom bar and the item list. Snackbars, an
 * error dialog and a progress indicator are added on top, each driven by a flag in the state. Once
 * selectedItemsSaved turns true, the list is replaced by a one-time navigation back to the map
 * route.
 */
package com.belberel.android.feature_item_selection.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType

import com.belberel.android.R
import com.belberel.android.core.presentation.ScreenRoutes
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.asString
import com.belberel.android.feature_item_selection.presentation.component.ItemList
import com.belberel.android.feature_item_selection.presentation.component.MainAppBar
import com.belberel.android.feature_item_selection.presentation.component.MyBottomBar
import com.belberel.android.ui.theme.PrimaryColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Tag shared by both Timber calls in this file.
 */
val LOG_TAG = Log.tag("ItemScreen")

/**
 * Type of the "item_group_id" route argument, read by ItemSelectionViewModel as a Long.
 */
val ItemGroupIdArgument: NavType<Long> = NavType.LongType

/**
 * Destination content for the item route: the screen driven by its Hilt ViewModel.
 */
fun ItemContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: ItemSelectionViewModel = hiltViewModel()
    ItemSelectionScreen(navController, viewModel.viewState, viewModel::onEvent)
}

/**
 * Holds no selection state of its own; it reads viewState and reports through onEvent, remembering
 * only the snackbar host and a coroutine scope across recompositions.
 */
@Composable
fun ItemSelectionScreen(
    navController: NavController,
    viewState: ItemSelectionState,
    onEvent: (ItemSelectionEvent) -> Unit,
) {
    // Sits in the composable body rather than in an effect, so it logs on every recomposition, not
    // once per visit.
    Timber.tag(LOG_TAG).i("ItemSelectionScreen() called.")

    val context = LocalContext.current
    val resources = context.resources
    // remember keeps one host across recompositions, so a queued snackbar is not lost; both
    // snackbar helpers post to this same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Bound to this composition: its coroutines are cancelled only when the screen leaves
    // composition, not when a LaunchedEffect restarts.
    val coroutineScope = rememberCoroutineScope()

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = PrimaryColor
    ) {
        // onSearchClicked only logs the text; the list gets searchTextState directly, so typing
        // alone drives what ItemList receives.
        Scaffold(topBar = {
            MainAppBar(
                searchWidgetState = viewState.searchWidgetState,
                searchTextState = viewState.searchTextState,
                onTextChange = { onEvent(ItemSelectionEvent.UpdateSearchTextState(it)) },
                onCloseClicked = { onEvent(ItemSelectionEvent.UpdateSearchWidgetState(SearchWidgetState.CLOSED)) },
                onSearchClicked = { searchText ->
                    Timber.tag(LOG_TAG).i("Searched Text: $searchText")
                },
                onSearchTriggered = {
                    onEvent(ItemSelectionEvent.UpdateSearchWidgetState(SearchWidgetState.OPENED))
                },
                onBackNavClicked = {
                    navController.popBackStack()
                }
            )
        }, bottomBar = {
            MyBottomBar(
                itemSelectionChoices = viewState.beaconItemChoices,
                noOfSelectedItems = viewState.noOfSelectedItems,
                onEvent = onEvent
            )
        }, snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }) {
            // While unsaved, the list is the only body content; after saving, the body draws
            // nothing.
            if (!viewState.selectedItemsSaved) {
                ItemList(
                    paddingValues = it,
                    onEvent = onEvent,
                    itemSelectionChoices = viewState.beaconItemChoices,
                    searchTextState = viewState.searchTextState,
                )
            } else {
                // Runs once the selection is saved, returning to the map screen and leaving it on
                // the back stack. Nothing else is drawn here.
                LaunchedEffect(Unit) {
                    // With inclusive = false, a back stack such as Map then Item pops down to Map
                    // and keeps Map as the current destination.
                    navController.popBackStack(route = ScreenRoutes.MapScreen.route, inclusive = false)
                }
            }
        }
    }
    // Both messages put the same limit, maxSelectedBeaconItems, into their string resource.
    toastIfSelectExceedThreshold(
        maxSelectedBeaconItemsExceeded = viewState.maxSelectedBeaconItemsExceeded,
        message = stringResource(
            R.string.msg_more_than_xx_is_selected,
            viewState.beaconItemChoices.maxSelectedBeaconItems
        ),
        snackbarHostState = snackbarHostState,
        onEvent = onEvent,
        coroutineScope = coroutineScope
    )
    toastIfSelectAllExceedThreshold(
        selectAllExceedMaxSelectedBeaconItems = viewState.selectAllExceedMaxSelectedBeaconItems,
        message = stringResource(
            R.string.msg_only_the_first_xx_is_selected,
            viewState.beaconItemChoices.maxSelectedBeaconItems
        ),
        snackbarHostState = snackbarHostState,
        onEvent = onEvent,
        coroutineScope = coroutineScope
    )

    // A null error becomes an empty string; whether the dialog shows is passed separately through
    // showDialog.
    SimpleAlertDialogIfNecessary(
        error = viewState.error?.asString(resources) ?: "",
        showDialog = viewState.showDialog
    ) {
        // Dismissing the dialog goes back to the ViewModel as ItemDialogDismiss.
        onEvent(ItemSelectionEvent.ItemDialogDismiss)
    }
    // Loading indicator shown according to isLoading alone.
    Progressing(isLoading = viewState.isLoading)
}

/**
 * Turns the over-limit flag for single selections into a snackbar and reports back with
 * ExceedMaxSelectionHandled.
 */
@Composable
private fun toastIfSelectExceedThreshold(
    maxSelectedBeaconItemsExceeded: Boolean,
    message: String,
    snackbarHostState: SnackbarHostState,
    onEvent: (ItemSelectionEvent) -> Unit,
    coroutineScope: CoroutineScope
) {
    // Keyed on the flag, so one flag launches one snackbar however often the screen recomposes.
    // The flag is reset before the snackbar shows; the snackbar runs in the screen's scope, so
    // the effect restarting on that reset does not cancel it.
    LaunchedEffect(maxSelectedBeaconItemsExceeded) {
        // A false value does nothing, whether on first composition or after the flag has been
        // reset.
        if (maxSelectedBeaconItemsExceeded) {
            coroutineScope.launch {
                // Sent before showSnackbar because that call suspends until the snackbar is
                // dismissed; reporting afterwards would leave the flag true for the whole display.
                onEvent(ItemSelectionEvent.ExceedMaxSelectionHandled)
                snackbarHostState.showSnackbar(
                    message = message
                )
            }
        }
    }
}

/**
 * Does the same for the select-all case, reporting back with SelectAllExceedMaxSelectionHandled.
 */
@Composable
private fun toastIfSelectAllExceedThreshold(
    selectAllExceedMaxSelectedBeaconItems: Boolean,
    message: String,
    snackbarHostState: SnackbarHostState,
    onEvent: (ItemSelectionEvent) -> Unit,
    coroutineScope: CoroutineScope
) {
    // Same pattern as the single-item case: the snackbar queue shows messages one at a time,
    // and the flag is cleared before this one is queued.
    LaunchedEffect(selectAllExceedMaxSelectedBeaconItems) {
        if (selectAllExceedMaxSelectedBeaconItems) {
            coroutineScope.launch {
                onEvent(ItemSelectionEvent.SelectAllExceedMaxSelectionHandled)
                // If another snackbar is already showing, this call waits behind it rather than
                // replacing it.
                snackbarHostState.showSnackbar(
                    message = message
                )
            }
        }
    }
}
