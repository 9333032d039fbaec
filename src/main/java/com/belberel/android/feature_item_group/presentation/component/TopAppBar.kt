/*
 * Shows one of two top bars depending on the search widget state: a default bar with a drawer
 * icon, a title and an action menu, or a search bar with a text field. The search text and the
 * state are held by the caller and passed in, so the bar only switches when the caller changes
 * searchWidgetState.
 */
package com.belberel.android.feature_item_group.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionMenuItem
import com.belberel.android.core.presentation.component.ActionsMenu
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.SearchAppBar
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.feature_item_group.presentation.component.action.itemGroupActionMenuItems
import com.belberel.android.ui.theme.PrimaryColor

/**
 * Stateless switch: the search text and all callbacks are passed straight through to whichever bar
 * is shown.
 */
@Composable
fun MainAppBar(
    searchWidgetState: SearchWidgetState,
    searchTextState: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchTriggered: () -> Unit,
    onNavIconClick: () -> Unit
) {
    when (searchWidgetState) {
        SearchWidgetState.CLOSED -> {
            // In the closed state the search action calls onSearchTriggered, which takes no
            // arguments; onSearchClicked receives the query string and is wired only to the search
            // bar.
            DefaultAppBar(
                onSearchClicked = onSearchTriggered,
                onNavIconClick = onNavIconClick
            )
        }
        SearchWidgetState.OPENED -> {
            SearchAppBar(
                text = searchTextState,
                hint = stringResource(R.string.groups_filter_items),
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
    onNavIconClick: () -> Unit
) {
    // The remembered expanded flag survives recompositions but resets whenever the search bar
    // replaces this bar and it leaves composition.
    val dropdownMenuExpanded = remember { mutableStateOf(false) }
    // The menu items are rebuilt on each recomposition, with the search callback forwarded into
    // them.
    val items: List<ActionMenuItem> = itemGroupActionMenuItems(onSearchClicked = onSearchClicked)

    // The container colour is fixed to PrimaryColor instead of the theme's default bar colour.
    TopAppBar(
        title = ComposableSingletons.title,
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = { DrawerIcon(onNavIconClick = onNavIconClick) },
        actions = {
            ActionsMenu(
                items = items,
                isExpanded = dropdownMenuExpanded,
                onClick = {},
                maxVisibleItems = 1
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = PrimaryColor)
    )
}
