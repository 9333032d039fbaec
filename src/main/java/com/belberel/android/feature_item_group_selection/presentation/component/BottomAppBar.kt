/*
 * Renders the bottom action bar of the item group selection screen and turns button taps into
 * ItemGroupSelectionEvent values passed to the caller's onEvent callback. The caller owns all
 * state and supplies the choices and the selected count. The count decides which buttons appear.
 * Each button goes through a private helper that sends one fixed event.
 */
package com.belberel.android.feature_item_group_selection.presentation.component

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
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelectionChoices
import com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionEvent
import com.belberel.android.ui.theme.buttonDefaultsColors

@Composable
fun MyBottomBar(
    itemGroupSelectionChoices: ItemGroupSelectionChoices,
    noOfSelectedItems: Int,
    onEvent: (ItemGroupSelectionEvent) -> Unit
) {

    // With an empty list nothing is emitted, not even the padded Row, so the bar takes up no
    // height.
    if (itemGroupSelectionChoices.itemGroupSelections.isNotEmpty())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // For example, 3 selected items show the unselect-all and show-selected buttons, while
            // 0 shows only select-all; a negative count also falls to the else branch.
            if (noOfSelectedItems > 0) {
                Button(
                    onClick = { onUnselectAll(onEvent) },
                    colors = buttonDefaultsColors()
                ) {
                    Text(
                        text = stringResource(id = R.string.vehicles_unselect_all),
                        modifier = Modifier.padding(8.dp)
                    )
                }
                Button(
                    onClick = { onShowSelected(onEvent) },
                    colors = buttonDefaultsColors()
                ) {
                    Text(
                        text = stringResource(id = R.string.vehicles_show_selected),
                        modifier = Modifier.padding(8.dp)
                    )
                }
            } else {
                Button(
                    onClick = { onSelectAll(onEvent) },
                    colors = buttonDefaultsColors()
                ) {
                    Text(
                        text = stringResource(id = R.string.vehicles_select_all),
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
}

/**
 * These helpers only forward a fixed event; what it changes depends on the onEvent handler.
 */
private fun onSelectAll(onEvent: (ItemGroupSelectionEvent) -> Unit) {
    onEvent(ItemGroupSelectionEvent.SelectAll)
}

private fun onUnselectAll(onEvent: (ItemGroupSelectionEvent) -> Unit) {
    onEvent(ItemGroupSelectionEvent.UnSelectAll)
}

private fun onShowSelected(onEvent: (ItemGroupSelectionEvent) -> Unit) {
    onEvent(ItemGroupSelectionEvent.ShowSelected)
}
