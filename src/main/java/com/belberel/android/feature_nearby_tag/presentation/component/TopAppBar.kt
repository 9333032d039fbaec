/*
 * Draws the nearby-tag screen's top bar, choosing between a normal bar and a search bar by
 * searchWidgetState. MainAppBar only routes callbacks, and the two search callbacks differ: the
 * normal bar's search action calls onSearchTriggered with no argument, while the search bar's
 * onSearchClicked receives the typed text. DefaultAppBar rebuilds its action items from the list,
 * scan and filter flags on each recomposition and keeps the dropdown's open or closed flag in
 * remembered state.
 */
package com.belberel.android.feature_nearby_tag.presentation.component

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
import com.belberel.android.feature_nearby_tag.presentation.component.action.createNearbyTagActionMenuItems
import com.belberel.android.feature_nearby_tag.util.FilterType
import com.belberel.android.ui.theme.PrimaryColor

@Composable
fun MainAppBar(
    isEquipmentListNotEmpty: Boolean,
    scanning: Boolean,
    filterType: FilterType,
    searchWidgetState: SearchWidgetState,
    searchTextState: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchTriggered: () -> Unit,
    onNavIconClick: () -> Unit,
    onToggleScan: () -> Unit,
    onChangeFilter: () -> Unit,
    onChangeScanPeriod: () -> Unit,
) {
    when (searchWidgetState) {
        SearchWidgetState.CLOSED -> {
            // The search action here is wired to onSearchTriggered, not onSearchClicked, so
            // pressing it in the normal bar never submits a query.
            DefaultAppBar(
                isEquipmentListNotEmpty = isEquipmentListNotEmpty,
                scanning = scanning,
                filterType = filterType,
                onSearchClicked = onSearchTriggered,
                onNavIconClick = onNavIconClick,
                onToggleScan = onToggleScan,
                onChangeFilter = onChangeFilter,
                onChangeScanPeriod = onChangeScanPeriod,
            )
        }
        SearchWidgetState.OPENED -> {
            SearchAppBar(
                text = searchTextState,
                hint = stringResource(id = R.string.search_nearby_tags_hint),
                onTextChange = onTextChange,
                onCloseClicked = onCloseClicked,
                onSearchClicked = onSearchClicked
            )
        }
    }
}

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DefaultAppBar(
    isEquipmentListNotEmpty: Boolean,
    scanning: Boolean,
    filterType: FilterType,
    onSearchClicked: () -> Unit,
    onNavIconClick: () -> Unit,
    onToggleScan: () -> Unit,
    onChangeFilter: () -> Unit,
    onChangeScanPeriod: () -> Unit,
) {
    // remember keeps the flag across recompositions, but it is lost when DefaultAppBar leaves
    // composition. For example, opening search and closing it again starts the menu collapsed.
    val dropdownMenuExpanded = remember {
        mutableStateOf(false)
    }

    // Because the items are rebuilt on every recomposition, a change to scanning or filterType
    // shows up in the menu on the next frame.
    val items = createNearbyTagActionMenuItems(
        isEquipmentListNotEmpty,
        scanning,
        filterType,
        onSearchClicked,
        onToggleScan,
        onChangeFilter,
        onChangeScanPeriod,
    )

    // The menu click inverts the remembered flag, so the same control both expands and collapses
    // the dropdown.
    TopAppBar(
        title = ComposableSingletonsTopAppBarKt.title,
        actions = {
            ActionsMenu(
                items = items,
                isExpanded = dropdownMenuExpanded,
                onClick = {
                    dropdownMenuExpanded.value = !dropdownMenuExpanded.value
                },
                maxVisibleItems = 2
            )
        },
        navigationIcon = {
            DrawerIcon(
                onNavIconClick = onNavIconClick
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = PrimaryColor
        ),
        modifier = Modifier.fillMaxWidth()
    )
}
