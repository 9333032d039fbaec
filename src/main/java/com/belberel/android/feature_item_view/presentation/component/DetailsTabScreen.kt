/*
 * Renders the selected beacon item's fields as a scrolling table of label and value rows, each row
 * split into two weighted TableCells.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.feature_item_view.presentation.ItemViewState

/**
 * The item's details as label and value rows, in the same columns as the J1939 tab.
 */
@Composable
fun DetailsTabScreen(viewState: ItemViewState) {
    // verticalScroll lets the rows scroll when they are taller than the tab.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // With no beaconItem, the column stays empty.
        viewState.beaconItem?.let { beaconItem ->
            DetailsRow(stringResource(R.string.details_name), beaconItem.name)
            DetailsRow(stringResource(R.string.details_time), beaconItem.formattedTimestamp)
            DetailsRow(stringResource(R.string.details_event), beaconItem.eventDescription)
            DetailsRow(stringResource(R.string.details_address), beaconItem.address)
            // Speed and posted speed are shown as the strings the item already holds; no unit
            // formatting happens here.
            DetailsRow(stringResource(R.string.details_speed), beaconItem.speed)
            DetailsRow(stringResource(R.string.details_posted), beaconItem.postedSpeed)
        }
    }
}

/**
 * The label and value share one row by weight, 0.3 to 0.7. In a 400 dp wide row, that gives 120 dp
 * to the label and 280 dp to the value.
 */
@Composable
private fun DetailsRow(label: String, value: String) {
    Row {
        TableCell(
            label,
            MaterialTheme.typography.titleSmall,
            MaterialTheme.colorScheme.onSurface,
            weight = .3f
        )
        // The value uses bodyLarge against the label's titleSmall, both in the onSurface color.
        TableCell(
            value,
            MaterialTheme.typography.bodyLarge,
            MaterialTheme.colorScheme.onSurface,
            weight = .7f
        )
    }
}
