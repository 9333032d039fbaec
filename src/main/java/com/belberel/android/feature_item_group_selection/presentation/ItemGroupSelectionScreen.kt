/*
 * Renders the item group selection screen from an ItemGroupSelectionState and sends user actions
 * back through onEvent; submitting a search is the exception and is only logged. The top bar
 * drives the search widget and its text, the bottom bar gets the choices and the selected count,
 * and the body shows the selectable list. When the state reports the selection saved, the body
 * swaps the list for a one-time pop back to the map route. Two helpers, each keyed on a flag, show
 * a snackbar and then report the flag handled, while an alert dialog and a progress indicator
 * follow the error, showDialog and isLoading fields.
 */
package com.belberel.android.feature_item_group_selection.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.belberel.android.R
import com.belberel.android.core.presentation.ScreenRoutes
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.asString
import com.belberel.android.feature_item_group_selection.presentation.component.ItemGroupSelectionList
import com.belberel.android.feature_item_group_selection.presentation.component.MainAppBar
import com.belberel.android.feature_item_group_selection.presentation.component.MyBottomBar
import com.belberel.android.ui.theme.PrimaryColor
import timber.log.Timber

/**
 * One tag is shared by every Timber call in this file, so the entry log and the search-text log
 * can be filtered together.
 */
private val LOG_TAG = Log.tag("ItemGroupSelectionScreen")

/**
 * Destination content for the item group selection route: the screen driven by its Hilt
 * ViewModel.
 */
fun ItemGroupSelectionContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: ItemGroupSelectionViewModel = hiltViewModel()
    ItemGroupSelectionScreen(navController, viewModel.viewState, viewModel::onEvent)
}

/**
 * Holds no selection state of its own; apart from the remembered snackbar host, everything shown
 * comes from viewState, and every change goes out through onEvent.
 */
@Composable
fun ItemGroupSelectionScreen(navController: NavController,
                             viewState: ItemGroupSelectionState,
                             onEvent: (ItemGroupSelectionEvent) -> Unit
) {
    // This runs in the composable body, so it logs on every recomposition, not only the first.
    Timber.tag(LOG_TAG).i("ItemGroupSelectionScreen() called.")

    val context = LocalContext.current
    // Used below to turn viewState.error into dialog text; when there is no error, the dialog gets
    // an empty string.
    val resources = context.resources
    // remember keeps one host across recompositions; the Scaffold and both snackbar helpers share
    // it, so their messages appear in the same place.
    val snackbarHostState = remember { SnackbarHostState() }

    // Pops a single back stack entry, unlike the saved path, which pops everything above
    // MapScreen.
    val onNavIconClick: () -> Unit = { navController.popBackStack() }

    // Content
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = PrimaryColor
    ) {
        // The Scaffold's padding is passed to the list so its items are laid out clear of the top
        // and bottom bars.
        Scaffold(
            topBar = {
                MainAppBar(
                    searchWidgetState = viewState.searchWidgetState,
                    searchTextState = viewState.searchTextState,
                    onTextChange = {
                        onEvent(ItemGroupSelectionEvent.UpdateSearchTextState(it))
                    },
                    onCloseClicked = {
                        onEvent(
                            ItemGroupSelectionEvent.UpdateSearchWidgetState(SearchWidgetState.CLOSED)
                        )
                    },
                    onSearchClicked = {
                        Timber.tag(LOG_TAG).i("Searched Text: $it")
                    },
                    onSearchTriggered = {
                        onEvent(
                            ItemGroupSelectionEvent.UpdateSearchWidgetState(SearchWidgetState.OPENED)
                        )
                    },
                    onNavIconClick = onNavIconClick
                )
            },
            bottomBar = {
                MyBottomBar(viewState.itemGroupSelectionChoices,
                    viewState.noOfSelectedItems,
                    onEvent)
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            }
        ) { padding ->
            if (!viewState.selectedItemGroupsSaved) {
                // The list stays in the composition only while the selection is unsaved; once
                // saved, it is replaced by the navigation effect.
                ItemGroupSelectionList(padding,
                    onEvent,
                    viewState.itemGroupSelectionChoices,
                    viewState.searchTextState
                    )
            } else {
                // Navigation runs in an effect, once, however often the screen recomposes while
                // selectedItemGroupsSaved stays true. false keeps MapScreen itself on the back
                // stack and removes only the screens above it.
                LaunchedEffect(Unit) {
                    // If no MapScreen entry is on the back stack, NavController pops nothing and
                    // returns false, so the screen stays put.
                    navController.popBackStack(ScreenRoutes.MapScreen.route, false)
                }
            }
        }

    }


    // Snackbar
    toastIfSelectExceedThreshold(
        viewState.maxSelectedItemsExceeded,
        stringResource(R.string.msg_more_than_xx_is_selected_for_groups, viewState.itemGroupSelectionChoices.maxSelectedItems),
        snackbarHostState,
        onEvent
    )

    // This uses the same host as the first helper; showSnackbar queues calls, so if both flags are
    // set together the two messages show one after the other.
    toastIfSelectAllExceedThreshold(
        viewState.selectAllExceedMaxSelectedItemGroups,
        stringResource(R.string.msg_only_the_first_xx_is_selected, viewState.itemGroupSelectionChoices.maxSelectedItems),
        snackbarHostState,
        onEvent
    )


    // AlertDialog
    SimpleAlertDialogIfNecessary(
        error = viewState.error?.asString(resources) ?: "",
        showDialog = viewState.showDialog,
        onDismiss = {
            onEvent( ItemGroupSelectionEvent.ItemGroupSelectionDialogDismiss)
        }
    )


    // CircularProgressIndicator
    Progressing(
        viewState.isLoading
    )
}

/**
 * Shows a snackbar when the selected count exceeds the maximum number of selectable items,
 * then reports the event as handled.
 */
@Composable
private fun toastIfSelectExceedThreshold(maxSelectedItemsExceeded: Boolean,
                                         message: String,
                                         snackbarHostState: SnackbarHostState,
                                         onEvent: (ItemGroupSelectionEvent) -> Unit
) {
    // Keyed on the flag, so one flag shows one snackbar however often the screen recomposes;
    // leaving the composition cancels it before the event is sent.
    LaunchedEffect(maxSelectedItemsExceeded) {
        // A change back to false restarts the effect, which then does nothing, so only a
        // false-to-true change shows a message.
        if (maxSelectedItemsExceeded) {
            // This suspends until the snackbar is dismissed or times out, so the handled event is
            // sent only after the message has been seen.
            snackbarHostState.showSnackbar(message)
            onEvent(ItemGroupSelectionEvent.ExceedMaxSelectionHandled)
        }
    }
}

/**
 * Shows a snackbar when selecting all would exceed the maximum number of selectable items,
 * then reports the event as handled.
 */
@Composable
private fun toastIfSelectAllExceedThreshold(selectAllExceedMaxSelectedItemGroups: Boolean,
                                            message: String,
                                            snackbarHostState: SnackbarHostState,
                                            onEvent: (ItemGroupSelectionEvent) -> Unit
) {
    // Keyed on its own flag, so this runs independently of the other helper's effect; leaving the
    // composition while the snackbar is showing cancels it before the handled event is sent.
    LaunchedEffect(selectAllExceedMaxSelectedItemGroups) {
        if (selectAllExceedMaxSelectedItemGroups) {
            snackbarHostState.showSnackbar(message)
            // Reporting the flag as handled lets the state clear it, so the next over-limit
            // select-all can set it again and restart this effect.
            onEvent(ItemGroupSelectionEvent.SelectAllExceedMaxSelectionHandled)
        }
    }
}
