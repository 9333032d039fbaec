/*
 * Shows J1939 diagnostic events from ItemViewState as a pull-to-refresh list, and asks for them by
 * sending ItemViewEvent.ListJ1939Events through onEvent, both on first composition and on each
 * pull. A header row with the last refresh time comes first. Each event then adds, top to bottom,
 * an optional row of indicator lights, SPN, FMI and occurrence-count rows, and a received-time
 * row. Every text row splits its width between a label cell at weight 0.3 and a value cell at
 * weight 0.7 through TableCell, so the columns line up across all rows. Code rows whose number is
 * 0 are left out, and the light row is left out when all four flags are 0.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.feature_item_view.presentation.ItemViewEvent
import com.belberel.android.feature_item_view.presentation.ItemViewState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun J1939TabScreen(
    viewState: ItemViewState,
    onEvent: (ItemViewEvent) -> Unit
) {
    val listState = rememberLazyListState()
    // Read again on every recomposition, so the spinner follows isLoading rather than any local
    // flag.
    val refreshing = viewState.isLoading
    // Pulling down re-sends ListJ1939Events; the spinner shows exactly while viewState.isLoading
    // is true, so it ends only when the state stops loading.
    val state = rememberPullRefreshState(refreshing, { onEvent(ItemViewEvent.ListJ1939Events) })
    // request the events once when the screen first composes
    var showOnLoad by remember { mutableStateOf(true) }
    // The flag is reset during composition, so later recompositions skip the send. Because it
    // lives in remember, it starts as true again whenever this composable leaves and re-enters
    // composition, and the events are requested again.
    if (showOnLoad) {
        onEvent(ItemViewEvent.ListJ1939Events)
        showOnLoad = false
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(state),
        state = listState
    ) {
        item { J1939TabScreenHeader(viewState) }
        val j1939Events = viewState.j1939Events
        // Items have no key, so they are tracked by position. Each nonzero light field becomes
        // true, so rsl = 0, awl = 2 shows only the amber light.
        itemsIndexed(j1939Events) { _, event ->
            LightIcons(
                event.rsl != 0L,
                event.awl != 0L,
                event.mil != 0L,
                event.pl != 0L
            )
            // SPN, FMI and OC rows hide themselves when their number is 0, while the received row
            // is always drawn. An event with only a timestamp therefore shows a single row.
            SuspectedParameterNumber(event.spn, event.spnd)
            FailureModeIdentifier(event.fmi, event.fmid)
            OccurrenceCounter(event.oc)
            ReceivedDateTime(event.fmtTs)
        }
    }
}

/**
 * Time of the last refresh, in the same label and value columns as the event rows.
 */
@Composable
private fun J1939TabScreenHeader(viewState: ItemViewState) {
    Row {
        TableCell(
            stringResource(R.string.last_refresh),
            MaterialTheme.typography.titleSmall,
            MaterialTheme.colorScheme.onSurface,
            weight = .3f
        )
        TableCell(
            viewState.lastDateTimeJ1939Events,
            MaterialTheme.typography.bodyLarge,
            MaterialTheme.colorScheme.onSurface,
            weight = .7f
        )
    }
}

@Composable
private fun OccurrenceCounter(oc: Long) {
    // No row at all for a count of 0.
    if (oc == 0L) {
        return
    }

    Row {
        TableCell(
            "OC $oc",
            MaterialTheme.typography.titleSmall,
            MaterialTheme.colorScheme.onSurface,
            weight = .3f
        )
        // The value cell is kept empty instead of dropped, so the label keeps the same 0.3 width
        // as in the other rows.
        TableCell(
            "",
            MaterialTheme.typography.bodyLarge,
            MaterialTheme.colorScheme.onSurface,
            weight = .7f
        )
    }
}

@Composable
private fun FailureModeIdentifier(fmi: Long, fmiDescription: String) {
    // The row depends only on the number: fmi = 0 hides the row even when fmiDescription has text.
    if (fmi == 0L) {
        return
    }

    Row {
        TableCell(
            "FMI $fmi",
            MaterialTheme.typography.titleSmall,
            MaterialTheme.colorScheme.onSurface,
            weight = .3f
        )
        TableCell(
            fmiDescription,
            MaterialTheme.typography.bodyLarge,
            MaterialTheme.colorScheme.onSurface,
            weight = .7f
        )
    }
}

@Composable
private fun SuspectedParameterNumber(spn: Long, spnDescription: String) {
    // As with FMI, spn = 0 hides the description too.
    if (spn == 0L) {
        return
    }

    Row {
        TableCell(
            "SPN $spn",
            MaterialTheme.typography.titleSmall,
            MaterialTheme.colorScheme.onSurface,
            weight = .3f
        )
        TableCell(
            spnDescription,
            MaterialTheme.typography.bodyLarge,
            MaterialTheme.colorScheme.onSurface,
            weight = .7f
        )
    }
}

@Composable
private fun ReceivedDateTime(fmtTs: String) {
    Row {
        TableCell(
            stringResource(R.string.received),
            MaterialTheme.typography.titleSmall,
            MaterialTheme.colorScheme.onSurface,
            weight = .3f
        )
        TableCell(
            fmtTs,
            MaterialTheme.typography.bodyLarge,
            MaterialTheme.colorScheme.onSurface,
            weight = .7f
        )
    }
}

@Composable
private fun LightIcons(
    showRedStopLight: Boolean,
    showAmberWarningLight: Boolean,
    showMalfunctionLight: Boolean,
    showProtectLight: Boolean
) {
    // Returning early avoids an empty full-width row when no light is on.
    if (
        !showRedStopLight
        && !showAmberWarningLight
        && !showMalfunctionLight
        && !showProtectLight
    ) {
        return
    }

    // Lights keep a fixed left-to-right order (red stop, amber warning, malfunction, protect).
    // Absent ones leave no gap, so amber and protect alone sit side by side.
    Row(Modifier.fillMaxWidth()) {
        if (showRedStopLight) {
            LightImage(R.drawable.j1939_dtc_red_stop)
        }
        if (showAmberWarningLight) {
            LightImage(R.drawable.j1939_dtc_amber_warning)
        }
        if (showMalfunctionLight) {
            LightImage(R.drawable.j1939_dtc_malfunction)
        }
        if (showProtectLight) {
            LightImage(R.drawable.j1939_dtc_protect)
        }
    }
}

@Composable
private fun LightImage(resourceId: Int) {
    // Each icon is 32dp inside 8dp padding on every side, so it takes 48dp of the row.
    Image(
        painter = painterResource(resourceId),
        contentDescription = "",
        modifier = Modifier
            .padding(8.dp)
            .size(32.dp),
        contentScale = ContentScale.Fit
    )
}
