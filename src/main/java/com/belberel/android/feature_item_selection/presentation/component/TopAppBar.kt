/*
 * Renders the item-selection screen's top bar, switching between a plain bar with actions and a
 * search field. MainAppBar keeps no search state itself: it shows DefaultAppBar when
 * searchWidgetState is CLOSED and SearchAppBar when it is OPENED, and passes every event up to the
 * caller, which flips the state and holds the typed text. DefaultAppBar owns only whether its
 * dropdown is expanded.
 */
package com.belberel.android.feature_item_selection.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionsMenu
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.SearchAppBar
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.feature_item_selection.presentation.component.action.createItemActionMenuItems
import com.belberel.android.ui.theme.PrimaryColor

/**
 * The parent owns the search state: the search icon only calls onSearchTriggered, and the typed
 * text comes back in searchTextState.
 */
@Composable
fun MainAppBar(
    searchWidgetState: SearchWidgetState,
    searchTextState: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchTriggered: () -> Unit,
    onBackNavClicked: () -> Unit
) {
    when (searchWidgetState) {
        SearchWidgetState.CLOSED -> {
            // In the closed bar, the search action calls onSearchTriggered with no argument and
            // runs no query; moving the state to OPENED is left to the caller.
            DefaultAppBar(
                onSearchClicked = onSearchTriggered,
                onBackNavClicked = onBackNavClicked
            )
        }
        SearchWidgetState.OPENED -> {
            // Here onSearchClicked receives the query string, unlike the no-argument trigger used
            // by the closed bar.
            SearchAppBar(
                text = searchTextState,
                hint = stringResource(R.string.vehicles_filter_items),
                onTextChange = onTextChange,
                onCloseClicked = onCloseClicked,
                onSearchClicked = onSearchClicked
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DefaultAppBar(
    onSearchClicked: () -> Unit,
    onBackNavClicked: () -> Unit
) {
    // remember keeps the flag across recompositions. ActionsMenu receives the state object itself,
    // and onClick inverts its value.
    val dropdownMenuExpanded = remember { mutableStateOf(false) }
    // The items are rebuilt on each recomposition, so they close over the current onSearchClicked.
    val items = createItemActionMenuItems(onSearchClicked = onSearchClicked)

    // The navigation slot shows DrawerIcon but calls onBackNavClicked when tapped.
    TopAppBar(
        title = ComposableSingletonsTopAppBarKt.title,
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = { DrawerIcon(onNavIconClick = onBackNavClicked) },
        actions = {
            ActionsMenu(
                items = items,
                isExpanded = dropdownMenuExpanded,
                onClick = { dropdownMenuExpanded.value = !dropdownMenuExpanded.value },
                maxVisibleItems = 1
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = PrimaryColor)
    )
}
