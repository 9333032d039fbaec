/*
 * Builds an event tab with a dropdown of the last seven dates, a list of recent events for the
 * chosen date and, when the view state holds a selected event, a map panel in the bottom half of
 * the screen. Every data request goes out through onEvent as ListRecentEvent, and the results come
 * back through viewState.recentEvents, isLoading and selectedRecentEvent. Tapping a row sends
 * ClickRecentEvent, and the close icon sends UnselectRecentEvent, so the view state decides
 * whether the map panel is shown.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belberel.android.core.presentation.component.ListDivider
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Time
import com.belberel.android.feature_item_view.data.remote.dto.RecentEvent
import com.belberel.android.feature_item_view.presentation.ItemViewEvent
import com.belberel.android.feature_item_view.presentation.ItemViewState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

import timber.log.Timber

private val LOG_TAG = Log.tag("EventTabScreen")

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun EventTabScreen(
    viewState: ItemViewState,
    onEvent: (ItemViewEvent) -> Unit
) {

    var expanded by remember { mutableStateOf(false) }
    // The dates are fetched again on every recomposition, but selectedText takes the first date
    // only on the first composition. Indexing [0] needs getLast7Dates to return at least one
    // entry.
    val last7Dates = Time.getLast7Dates()
    var selectedText by remember { mutableStateOf(last7Dates[0]) }

    // Holds the first date until the request at the first composition has been sent. It is then
    // cleared, so later recompositions do not request the same date again.
    var initialSelected by remember { mutableStateOf(selectedText) }

    // The pull-refresh indicator follows isLoading. A pull asks again for whichever date is
    // currently shown in the field.
    val refreshing = viewState.isLoading
    val pullRefreshState = rememberPullRefreshState(refreshing, {
        // onRefresh
        onEvent(ItemViewEvent.ListRecentEvent(selectedText))
    })

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {

            // Each expand request flips the menu between open and closed.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = {
                    expanded = !expanded
                },
            ) {
                // The field only displays the selected date and cannot be typed into. Its value
                // changes only when a menu item is clicked.
                TextField(
                    value = selectedText,
                    onValueChange = { },
                    readOnly = true,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                    modifier = Modifier
                        .menuAnchor()
                        .fillMaxWidth(),
                    enabled = false
                )
                // exposedDropdownSize(true) makes the menu as wide as the anchored text field.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = {
                        expanded = false
                    },
                    modifier = Modifier.exposedDropdownSize(true)
                ) {
                    // A click requests that date, stores it as the selected text, and closes the
                    // menu. Later pull-to-refresh uses the stored date.
                    last7Dates.forEach { selectedDate ->
                        DropdownMenuItem(
                            text = { Text(selectedDate) },
                            onClick = {
                                onEvent(ItemViewEvent.ListRecentEvent(selectedDate))
                                selectedText = selectedDate
                                expanded = false
                            }
                        )
                    }
                }
            }

            // This runs in the composition body. It sends the request for the first date and then
            // clears initialSelected, which stops the block on the next pass.
            if(initialSelected.isNotEmpty()) {
                Timber.tag(LOG_TAG).i("initialSelected() called.")
                onEvent(ItemViewEvent.ListRecentEvent(initialSelected))
                initialSelected = ""
            }

            // If no events are loaded, nothing is drawn below the dropdown.
            if (viewState.recentEvents.isNotEmpty()) {
                RecentEventList(viewState.recentEvents, onEvent)
            }
        }
        // Copying the property into a local val lets the null check smart-cast it for the code
        // inside the if.
        val selectedRecentEvent = viewState.selectedRecentEvent
        if(selectedRecentEvent != null) {
            // This box is declared after the Column, so it is drawn on top of the lower half of
            // the list. It fills the width and half the height of the outer box.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
            ) {
                val eventLatLng = LatLng(
                    selectedRecentEvent.lat,
                    selectedRecentEvent.lon
                )
                // The camera starts on the event, and moves with the marker when another event is
                // chosen while the map stays in composition.
                val cameraPositionState = rememberCameraPositionState {
                    position = CameraPosition.fromLatLngZoom(eventLatLng, 15f)
                }
                // The effect is keyed on the coordinates, so it reruns only when a different
                // position is selected. It keeps the same zoom of 15 that the camera started with.
                LaunchedEffect(eventLatLng) {
                    cameraPositionState.position = CameraPosition.fromLatLngZoom(eventLatLng, 15f)
                }
                GoogleMap(
                    modifier = Modifier.fillMaxWidth(),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties()
                ) {
                    // The marker state is rebuilt from the event position on each recomposition.
                    // The event address is shown as the marker title.
                    Marker(
                        state = MarkerState(position = eventLatLng),
                        title = selectedRecentEvent.addr
                    )
                }
                // This column overlays the top of the map, and the row pushes the close icon to
                // the end edge. The click only sends UnselectRecentEvent, and the panel goes away
                // once the view state clears selectedRecentEvent.
                Column(Modifier.fillMaxWidth()) {
                    Row(Modifier.fillMaxWidth(), Arrangement.End, Alignment.Top) {
                        Icon(
                            Icons.Filled.Cancel,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(8.dp)
                                .size(36.dp)
                                .clickable {
                                    onEvent(ItemViewEvent.UnselectRecentEvent)
                                }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the events lazily and turns a row click into ClickRecentEvent for the tapped event.
 * Dividers go only between rows: with three events, rows 0 and 1 get one and row 2 does not,
 * giving two dividers.
 */
@Composable
fun RecentEventList(
    recentEvents: List<RecentEvent>,
    onEvent: (ItemViewEvent) -> Unit
) {
    Timber.tag(LOG_TAG).i("RecentEventList() called.")
    // Remembering the list state keeps the scroll position across recompositions while the list
    // stays in composition.
    val lazyListState: LazyListState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = lazyListState,
    ) {
        itemsIndexed(recentEvents) { index, event ->
            RecentEventListItem(event, onItemClicked = { recentEvent ->
                onEvent(ItemViewEvent.ClickRecentEvent(recentEvent))
            })
            if (index < recentEvents.lastIndex) {
                ListDivider()
            }
        }
    }
}
