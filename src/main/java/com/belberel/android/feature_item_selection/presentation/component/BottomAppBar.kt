/*
 * Draws a bottom row of buttons that turns taps into selection events and passes them to the
 * caller's onEvent callback. The composable holds no state. The caller supplies the item choices
 * and the selected count, and each recomposition picks which buttons appear. Clicks go through
 * small private helpers that each send one fixed ItemSelectionEvent, so the caller handles the
 * event.
 */
package com.belberel.android.feature_item_selection.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belberel.android.R
import com.belberel.android.feature_item_selection.domain.model.ItemSelectionChoices
import com.belberel.android.feature_item_selection.presentation.ItemSelectionEvent
import com.belberel.android.ui.theme.buttonDefaultsColors

/**
 * Emits nothing when there are no beacon items, so the bar takes no space. Otherwise it shows
 * either the select-all button alone or the unselect-all and show-selected pair, never all three.
 */
@Composable
fun MyBottomBar(
    itemSelectionChoices: ItemSelectionChoices,
    noOfSelectedItems: Int,
    onEvent: (ItemSelectionEvent) -> Unit
) {
    if (itemSelectionChoices.beaconItems.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Show Buttons when there are one or more items selected
            if (noOfSelectedItems > 0) {
                // Unselect all
                Button(
                    onClick = { onUnselectAll(onEvent) },
                    colors = buttonDefaultsColors()
                ) {
                    Text(
                        text = stringResource(R.string.vehicles_unselect_all),
                        modifier = Modifier.padding(8.dp),
                    )
                }
                //Show Selected Items
                Button(
                    onClick = { onShowSelected(onEvent) },
                    colors = buttonDefaultsColors()
                ) {
                    Text(
                        text = stringResource(R.string.vehicles_show_selected),
                        modifier = Modifier.padding(8.dp),
                    )
                }
            } else {
                // Reached when noOfSelectedItems is zero or negative; for example, 0 selected out
                // of 5 beacon items shows only this button.
                Button(
                    onClick = { onSelectAll(onEvent) },
                    colors = buttonDefaultsColors()
                ) {
                    Text(
                        text = stringResource(R.string.vehicles_select_all),
                        modifier = Modifier.padding(8.dp),
                    )
                }
            }
        }
    }
}

/**
 * Sends SelectAll once per click; the bar itself changes only after the caller updates
 * noOfSelectedItems and recomposes.
 */
private fun onSelectAll(onEvent: (ItemSelectionEvent) -> Unit) {
    onEvent(
        ItemSelectionEvent.SelectAll
    )
}

private fun onUnselectAll(onEvent: (ItemSelectionEvent) -> Unit) {
    onEvent(ItemSelectionEvent.UnSelectAll)
}

private fun onShowSelected(onEvent: (ItemSelectionEvent) -> Unit) {
    onEvent(ItemSelectionEvent.ShowSelected)
}
