/*
 * Chooses the top bar for the item group selection screen from the search widget state. When
 * closed it shows a titled bar with a drawer icon and an action menu; when opened it shows a
 * search field bound to the caller's text and callbacks. The caller owns both the state and the
 * query text, and these composables only display them and report events back through the lambdas.
 */
package com.belberel.android.feature_item_group_selection.presentation.component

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
import com.belberel.android.core.presentation.component.ActionsMenu
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.SearchAppBar
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.feature_item_group_selection.presentation.component.action.itemGroupSelectionActionMenuItems
import com.belberel.android.ui.theme.PrimaryColor

@Composable
fun MainAppBar(
    searchWidgetState: SearchWidgetState,
    searchTextState: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchTriggered: () -> Unit,
    onNavIconClick: () -> Unit,
) {
    // Any state other than CLOSED or OPENED draws no bar at all.
    when (searchWidgetState) {
        SearchWidgetState.CLOSED -> {
            // onSearchTriggered becomes the default bar's search action, so choosing search from
            // the menu asks the caller to open the search widget rather than run a query.
            DefaultAppBar(onSearchClicked = onSearchTriggered, onNavIconClick)
        }
        SearchWidgetState.OPENED -> {
            // Here onSearchClicked receives the typed text, while onCloseClicked lets the caller
            // switch back to CLOSED.
            SearchAppBar(
                text = searchTextState,
                hint = stringResource(R.string.groups_filter_items),
                onTextChange = onTextChange,
                onCloseClicked = onCloseClicked,
                onSearchClicked = onSearchClicked
            )
        }
        else -> {}
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DefaultAppBar(
    onSearchClicked: () -> Unit,
    onNavIconClick: () -> Unit,
) {
    // The menu's open flag is remembered, so it survives recomposition but resets to false
    // whenever this bar leaves composition, for example while the search bar is shown.
    val dropdownMenuExpanded = remember { mutableStateOf(value = false) }

    // The menu items are rebuilt on every recomposition, with the search entry wired to
    // onSearchClicked.
    val actionMenuItems = itemGroupSelectionActionMenuItems(onSearchClicked = onSearchClicked)

    TopAppBar(
        title = ComposableSingletonsTopAppBar.title,
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            DrawerIcon(onNavIconClick)
        },
        actions = {
            ActionsMenu(
                items = actionMenuItems,
                isExpanded = dropdownMenuExpanded,
                {},
                1
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = PrimaryColor)
    )
}
