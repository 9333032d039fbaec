/*
 * Renders the equipment selection screen as stateless Compose UI driven entirely by an
 * EquipmentState and an onEvent callback. A Scaffold holds a top bar whose navigation icon pops
 * the back stack, a bottom bar of bulk-selection buttons, and the list of equipment choices. Every
 * user action becomes an EquipmentEvent sent to onEvent, so selection changes only when the caller
 * supplies a new state. Once the state reports the selection saved, the screen navigates back to
 * the map route instead of showing the list. An error dialog and a loading indicator are composed
 * next to the Surface and are controlled by showDialog and isLoading.
 */
package com.belberel.android.feature_equipment.presentation

import android.content.res.Resources
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.belberel.android.core.presentation.ScreenRoutes
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.asString
import com.belberel.android.feature_equipment.presentation.component.EquipmentTypeItem
import com.belberel.android.ui.theme.buttonDefaultsColors
import com.belberel.android.ui.theme.PrimaryColor
import timber.log.Timber

private var LOG_TAG = Log.tag("EquipmentScreen")

/**
 * Destination content for the equipment route: the screen driven by its Hilt ViewModel.
 */
fun EquipmentContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: EquipmentViewModel = hiltViewModel()
    EquipmentScreen(navController, viewModel.viewState, viewModel::onEvent)
}

@Composable
fun EquipmentScreen(
    navController: NavController,
    viewState: EquipmentState,
    onEvent: (EquipmentEvent) -> Unit
) {
    // This runs on every recomposition, so it logs again each time a new state arrives, not only
    // when the screen first opens.
    Timber.tag(LOG_TAG).i("EquipmentScreen() called.")

    val resources: Resources = LocalContext.current.resources

    // remember keeps the same SnackbarHostState across recompositions, so the Scaffold's
    // SnackbarHost always observes one instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keeps the list's scroll position across recompositions, so toggling an item does not jump
    // the list back to the top.
    val listState = rememberLazyListState()

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = PrimaryColor
    ) {

        Scaffold(
            topBar = {
                MyTopAppBar {
                    navController.popBackStack()
                }
            },
            bottomBar = {
                MyBottomBar(viewState, onEvent)
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            },

        ) { paddingValues ->

            if (viewState.selectedEquipmentSaved) {
                // inclusive = false keeps the map screen on the back stack and removes only the
                // destinations above it. The effect pops once, not on every recomposition.
                LaunchedEffect(Unit) {
                    navController.popBackStack(route = ScreenRoutes.MapScreen.route, inclusive = false)
                }
            } else {
                EquipmentSelectionList(paddingValues, viewState, listState, onEvent)
            }
        }
    }

    // Visibility follows showDialog, not error; with no error the text is empty. Dismissing sends
    // EquipmentDialogDismiss so the state can clear showDialog.
    SimpleAlertDialogIfNecessary(
        error = if (viewState.error != null) viewState.error.asString(resources) else "",
        showDialog = viewState.showDialog,
        onDismiss = {
            onEvent(EquipmentEvent.EquipmentDialogDismiss)
        }
    )

    com.belberel.android.core.presentation.component.Progressing(
        isLoading = viewState.isLoading
    )
}

@Composable
private fun MyBottomBar(
    state: EquipmentState,
    onEvent: (EquipmentEvent) -> Unit

) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top

    ) {
        // The button set depends on the selection count: 0 shows only SELECT ALL, while 3 shows
        // DE-SELECT ALL and SHOW SELECTED.
        if (state.noOfSelected > 0) {
            Button(
                onClick = { onUnselectAll(onEvent) },
                colors = buttonDefaultsColors(),
                content = ComposableSingletonsEquipmentScreenKt.unselectAllButtonText
            )

            Button(
                onClick = { onShowSelected(onEvent) },
                colors = buttonDefaultsColors(),
                content = ComposableSingletonsEquipmentScreenKt.showSelectedButtonText
            )
        } else {
            Button(
                onClick = { onSelectAll(onEvent) },
                colors = buttonDefaultsColors(),
                content = ComposableSingletonsEquipmentScreenKt.selectAllButtonText
            )
        }
    }
}

/**
 * This and the two helpers below log the action, then forward exactly one event to onEvent without
 * touching any state.
 */
private fun onSelectAll(
    onEvent: (EquipmentEvent) -> Unit
) {
    Timber.tag(LOG_TAG).i("onSelectAll() called.")
    onEvent(EquipmentEvent.SelectAll)
}

private fun onUnselectAll(
    onEvent: (EquipmentEvent) -> Unit
) {
    Timber.tag(LOG_TAG).i("onUnselectAll() called.")
    onEvent(EquipmentEvent.UnSelectAll)
}

private fun onShowSelected(
    onEvent: (EquipmentEvent) -> Unit
) {
    Timber.tag(LOG_TAG).i("onShowSelected() called.")
    onEvent(EquipmentEvent.ShowSelected)
}

@Composable
private fun EquipmentSelectionList(
    paddingValues: PaddingValues,
    state: EquipmentState,
    listState: LazyListState,
    onEvent: (EquipmentEvent) -> Unit
) {
    LazyColumn(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        state = listState
    ) {
        // With no choices the column stays empty and only the top and bottom bars are visible.
        if (state.equipmentChoices.isNotEmpty()) {
            // Adds one row per choice with a divider after every row, including the last. A click
            // sends ClickItem carrying the type that the row reports.
            items(state.equipmentChoices) { equipmentType ->
                EquipmentTypeItem(item = equipmentType) { type ->
                    onEvent(EquipmentEvent.ClickItem(type))
                }
                com.belberel.android.core.presentation.component.ListDivider()
            }
        }
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MyTopAppBar(onNavIconClick: () -> Unit) {
    // The navigation icon runs the callback passed from EquipmentScreen, which pops the back
    // stack.
    TopAppBar(
        title = ComposableSingletonsEquipmentScreenKt.title,
        modifier = Modifier
            .fillMaxWidth(),
        navigationIcon = { DrawerIcon(onNavIconClick) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = PrimaryColor),
    )
}
