/*
 * Renders the item view screen: a top app bar whose navigation icon pops the back stack, a tab row
 * over a horizontal pager, an error dialog and a loading indicator, all driven by an ItemViewState
 * and an event callback. buildTabs rebuilds the tab list on each composition. Details and Events
 * are always present, Outputs is added only when the beacon item has manual outputs, and J1939 DTC
 * only when its j1939Dtc flag is true. Tabs keeps the tab row and the pager in step through a
 * single pager state. When isSuccessful is set, the state's error text goes to the Outputs tab
 * instead of the screen-level dialog.
 */
package com.belberel.android.feature_item_view.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import com.belberel.android.R
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.util.asString
import com.belberel.android.feature_item_view.presentation.component.DetailsTabScreen
import com.belberel.android.feature_item_view.presentation.component.EventTabScreen
import com.belberel.android.feature_item_view.presentation.component.J1939TabScreen
import com.belberel.android.feature_item_view.presentation.component.OutputTabScreen
import com.belberel.android.feature_item_view.presentation.component.TabItem
import com.belberel.android.ui.theme.PrimaryColor
import com.belberel.android.ui.theme.TabColor
import kotlinx.coroutines.launch

/**
 * Type of the "item_details" route argument: the JSON of a BeaconItemView, read by
 * ItemViewViewModel as a String.
 */
val ItemDetailsArgument: NavType<String?> = NavType.StringType

/**
 * Destination content for the item view route: the screen driven by its Hilt ViewModel.
 */
fun ItemViewContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: ItemViewViewModel = hiltViewModel()
    ItemViewScreen(navController, viewModel.viewState, viewModel::onEvent)
}

// HorizontalPager is marked as experimental
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemViewScreen(
    navController: NavController,
    viewState: ItemViewState,
    onEvent: (ItemViewEvent) -> Unit
) {

    // Read once per composition so the state's error can be turned into plain text for the dialog.
    val resources = LocalContext.current.resources

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = PrimaryColor
    ) {

        // A screen may include a TopAppBar at the top, a BottomAppBar at the bottom,
        // and a FAB above the BottomAppBar.
        Scaffold(
            topBar = { MyTopAppBar(onNavIconClick = { navController.popBackStack() }) }
        ) { innerPadding ->
            Tabs(innerPadding, viewState, onEvent)
        }

    }

    // A missing error falls back to an empty message. An output's success message is left to the
    // Outputs tab's own dialog, so it is not shown here under the error title.
    SimpleAlertDialogIfNecessary(
        error = viewState.error?.asString(resources) ?: "",
        showDialog = viewState.showDialog && !viewState.isSuccessful,
        onDismiss = remember(onEvent) { { onEvent(ItemViewEvent.ItemViewDialogDismiss) } }
    )

    // Composed last, after the Surface and the dialog; it reacts only to viewState.isLoading.
    Progressing(isLoading = viewState.isLoading)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Tabs(paddingValues: PaddingValues, viewState: ItemViewState, onEvent: (ItemViewEvent) -> Unit) {

    // Rebuilt on every composition, so the number of tabs can grow from two to four once
    // beaconItem arrives with outputs or a true j1939Dtc flag.
    val tabs = buildTabs(
        viewState = viewState,
        onEvent = onEvent
    )

    val scope = rememberCoroutineScope()
    // Page 1 is the Events tab, and it always exists because the first two tabs are unconditional,
    // so the initial page is always in range. The page count is read from the tabs list through
    // the lambda, not fixed at this point.
    val pagerState =
        rememberPagerState(initialPage = 1, initialPageOffsetFraction = 0f, pageCount = { tabs.size })

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Selection follows pagerState.currentPage, so a swipe in the pager also moves the
        // selected tab.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier,
            containerColor = PrimaryColor,
            contentColor = TabColor,
            // horizontal start padding
            edgePadding = 0.dp
        ) {
            // The tab index and the pager page index come from the same list, so clicking tab i
            // shows page i.
            tabs.forEachIndexed { index, tabItem ->

                val isSelected = pagerState.currentPage == index

                Tab(
                    selected = isSelected,
                    text = {
                        Text(
                            text = tabItem.title,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Light
                        )
                    },
                    onClick = {
                        scope.launch {
                            // animateScrollToPage suspends, so it runs in the remembered
                            // composition scope, with one coroutine launched per click.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
            }
        }

        // Each page is chosen by comparing its title with the localized tab strings, and every
        // branch calls that tab's screen. A title that matches no branch renders an empty page.
        // For example, with no outputs and j1939Dtc true, the tabs are Details, Events and J1939
        // DTC, and page 2 takes the tab_j1939_dtc branch.
        HorizontalPager(
            state = pagerState
        ) { page ->

            when (tabs[page].title) {

                stringResource(id = R.string.tab_details) -> {
                    tabs[page].screen()
                }

                stringResource(id = R.string.tab_events) -> {
                    tabs[page].screen()
                }

                stringResource(id = R.string.tab_outputs) -> {
                    tabs[page].screen()
                }

                stringResource(id = R.string.tab_j1939_dtc) -> {
                    tabs[page].screen()
                }

            }
        }
    }
}

@Composable
private fun buildTabs(
    viewState: ItemViewState,
    onEvent: (ItemViewEvent) -> Unit
): MutableList<TabItem> {

    // The list is mutable so the optional tabs can be appended after the fixed two, always in the
    // same order: Outputs before J1939 DTC.
    val tabs = mutableListOf(
        TabItem(stringResource(id = R.string.tab_details)) {
            DetailsTabScreen(viewState)
        },

        TabItem(stringResource(id = R.string.tab_events)) {
            EventTabScreen(viewState, onEvent)
        }
    )

    // While beaconItem is null, only the Details and Events tabs exist.
    viewState.beaconItem?.let { beaconItem ->
        beaconItem.manualOutputTriggers?.let { manualOutputTriggers ->
            if (manualOutputTriggers.manualOutputs.isNotEmpty()) {
                tabs.add(
                    TabItem(stringResource(id = R.string.tab_outputs)) {
                        // The last argument is the state's error only when isSuccessful is true,
                        // and null otherwise. This hands the success message to this tab and
                        // leaves real errors to the screen dialog.
                        OutputTabScreen(
                            manualOutputTriggers.manualOutputs,
                            onEvent,
                            viewState.selectedPulseManualOutput,
                            viewState.selectedToggleOnManualOutput,
                            viewState.selectedToggleOffManualOutput,
                            viewState.error.takeIf { viewState.isSuccessful }
                        )
                    }
                )
            }
        }

        // j1939Dtc is a nullable flag, and both null and false leave the J1939 DTC tab out.
        beaconItem.j1939Dtc?.let {
            if (it) {
                tabs.add(
                    TabItem(stringResource(id = R.string.tab_j1939_dtc)) {
                        J1939TabScreen(viewState, onEvent)
                    }
                )
            }
        }
    }

    // The caller uses the list's order as the page order.
    return tabs
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MyTopAppBar(onNavIconClick: () -> Unit) {
    TopAppBar(
        title = topAppBarTitle,
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            DrawerIcon(onNavIconClick = onNavIconClick)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = PrimaryColor
        )
    )
}
