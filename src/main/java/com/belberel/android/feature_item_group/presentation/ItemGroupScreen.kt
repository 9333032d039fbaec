/*
 * Shows the item group list under a searchable top bar, with an error dialog and a loading spinner
 * driven by ItemGroupState. The screen keeps no state of its own. Every user action becomes an
 * ItemGroupEvent sent to the view model, which answers with a new viewState. Navigation goes
 * straight through navController.
 */
package com.belberel.android.feature_item_group.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.belberel.android.core.Constants
import com.belberel.android.core.presentation.ScreenRoutes
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.asString
import com.belberel.android.feature_item_group.presentation.component.ItemGroupList
import com.belberel.android.feature_item_group.presentation.component.MainAppBar
import com.belberel.android.ui.theme.PrimaryColor
import timber.log.Timber

/**
 * Tag for every Timber log line in this file.
 */
private val LOG_TAG = Log.tag("ItemGroupScreen")

/**
 * Destination content for the item group route: the screen driven by its Hilt ViewModel.
 */
fun ItemGroupContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: ItemGroupViewModel = hiltViewModel()
    ItemGroupScreen(navController, viewModel.viewState, viewModel::onEvent)
}

/**
 * Stateless, taking state and an event handler; ItemGroupContent wires both to the view model.
 */
@Composable
fun ItemGroupScreen(
    navController: NavController,
    viewState: ItemGroupState,
    onEvent: (ItemGroupEvent) -> Unit
) {
    // Runs on every recomposition, so it logs each redraw and not only the first display.
    Timber.tag(LOG_TAG).i("ItemGroupScreen() called.")

    // asString needs Resources, read here from the current context.
    val resources = LocalContext.current.resources

    // A single preselected group opens its items directly; the id is then reset so that coming
    // back to this screen shows the list.
    LaunchedEffect(viewState.itemGroupIdWithPreselectedItems) {
        // NO_EXIST_ITEM_GROUP_ID means nothing is preselected. The effect also runs on first
        // composition, and this check makes that run do nothing.
        if (viewState.itemGroupIdWithPreselectedItems != Constants.NO_EXIST_ITEM_GROUP_ID) {
            // The group id is appended as a path segment: ItemScreen's route followed by /42 for
            // group 42.
            navController.navigate(
                "${ScreenRoutes.ItemScreen.route}/${viewState.itemGroupIdWithPreselectedItems}"
            )
            onEvent(ItemGroupEvent.ResetPreselectedItemGroupId)
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = PrimaryColor
    ) {
        // The search widget's open or closed state and its text both live in viewState. The search
        // button only logs, and the text itself is passed on to ItemGroupList.
        Scaffold(
            topBar = {
                MainAppBar(
                    searchWidgetState = viewState.searchWidgetState,
                    searchTextState = viewState.searchTextState,
                    onTextChange = { onEvent(ItemGroupEvent.UpdateSearchTextState(it)) },
                    onCloseClicked = {
                        onEvent(ItemGroupEvent.UpdateSearchWidgetState(SearchWidgetState.CLOSED))
                    },
                    onSearchClicked = { Timber.tag(LOG_TAG).i("Searched Text: $it") },
                    onSearchTriggered = {
                        onEvent(ItemGroupEvent.UpdateSearchWidgetState(SearchWidgetState.OPENED))
                    },
                    onNavIconClick = { navController.popBackStack() }
                )
            }
        ) { padding ->
            ItemGroupList(padding, navController, viewState.itemGroups, viewState.searchTextState)
        }
    }

    // A null error becomes an empty message; dismissing the dialog sends ItemGroupDialogDismiss.
    SimpleAlertDialogIfNecessary(
        error = viewState.error?.asString(resources) ?: "",
        showDialog = viewState.showDialog,
        onDismiss = { onEvent(ItemGroupEvent.ItemGroupDialogDismiss) }
    )

    // Called last in this composable, after the Surface and the dialog.
    Progressing(isLoading = viewState.isLoading)
}
