/*
 * Builds the map screen's top bar, which switches between two forms depending on the view model's
 * searchWidgetState: a titled bar with a drawer icon and an actions menu, or a search field.
 * MainAppBar mostly routes: it passes its callbacks down unchanged. The exception is search text
 * edits, which are sent through onEvent as MapEvent.UpdateSearchTextState, so the typed text is
 * held by the view model and read back through searchTextState. In the default bar the search
 * action calls onSearchTriggered, while submitting in the search bar passes the query string to
 * onSearchClicked.
 */
package com.belberel.android.feature_map.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionsMenu
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.SearchAppBar
import com.belberel.android.core.presentation.component.TopAppBarTitleText
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.feature_map.presentation.MapEvent
import com.belberel.android.feature_map.presentation.MapViewModel
import com.belberel.android.feature_map.presentation.component.action.createMapActionMenuItems
import com.belberel.android.ui.theme.PrimaryColor

import timber.log.Timber

/**
 * Defined once at top level and passed in as the title slot, so the same title lambda instance is
 * used on every recomposition.
 */
val topAppBarTitle = @Composable {
    TopAppBarTitleText(stringResource(id = R.string.map_view_title))
}

@Composable
fun MainAppBar(
    viewModel: MapViewModel,
    onEvent: (MapEvent) -> Unit,
    showEquipment: Boolean,
    onSearchCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchTriggered: () -> Unit,
    onNavIconClick: () -> Unit,
    onTrafficChanged: () -> Unit,
    onMapTypeChanged: () -> Unit,
    onToggleEquipment: () -> Unit,
    onRefresh: () -> Unit
) {
    // Logs on every composition of MainAppBar, recompositions included.
    Timber.tag("MainAppBar").i("MainAppBar() called.")

    // Only CLOSED and OPENED draw a bar; any other state falls to the empty else branch and leaves
    // the top bar slot blank.
    when (viewModel.searchWidgetState) {
        SearchWidgetState.CLOSED -> {
            DefaultAppBar(
                viewModel = viewModel,
                showEquipment = showEquipment,
                onSearchClicked = onSearchTriggered,
                onNavIconClick = onNavIconClick,
                onTrafficChanged = onTrafficChanged,
                onMapTypeChanged = onMapTypeChanged,
                onToggleEquipment = onToggleEquipment,
                onRefresh = onRefresh
            )
        }
        SearchWidgetState.OPENED -> {
            // Shows the view model's current text and sends each edit back as an event instead of
            // keeping local state, so the field changes only once the view model updates
            // searchTextState.
            SearchAppBar(
                text = viewModel.searchTextState,
                hint = stringResource(id = R.string.map_search_hint_with_equipment),
                onTextChange = { onEvent(MapEvent.UpdateSearchTextState(it)) },
                onCloseClicked = onSearchCloseClicked,
                onSearchClicked = onSearchClicked
            )
        }
        else -> {}
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultAppBar(
    viewModel: MapViewModel,
    showEquipment: Boolean,
    onSearchClicked: () -> Unit,
    onNavIconClick: () -> Unit,
    onTrafficChanged: () -> Unit,
    onMapTypeChanged: () -> Unit,
    onToggleEquipment: () -> Unit,
    onRefresh: () -> Unit
) {
    // The menu's open flag is kept with remember, so it survives recomposition but resets when
    // DefaultAppBar leaves the composition. The actions menu flips it on each click.
    val isMenuExpanded = remember { mutableStateOf(false) }
    // Rebuilt on every recomposition, so the items always reflect the current showEquipment flag
    // and the current view model.
    val menuItems = createMapActionMenuItems(
        viewModel = viewModel,
        showEquipmentItem = showEquipment,
        onSearchClicked = onSearchClicked,
        onTrafficChanged = onTrafficChanged,
        onMapTypeChanged = onMapTypeChanged,
        onToggleEquipment = onToggleEquipment,
        onRefresh = onRefresh
    )

    TopAppBar(
        title = topAppBarTitle,
        navigationIcon = {
            DrawerIcon(
                onNavIconClick = onNavIconClick,
                vector = Icons.Default.Menu
            )
        },
        actions = {
            ActionsMenu(
                items = menuItems,
                isExpanded = isMenuExpanded,
                onClick = { isMenuExpanded.value = !isMenuExpanded.value },
                maxVisibleItems = 3
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = PrimaryColor
        ),
        modifier = Modifier.fillMaxWidth()
    )
}
