/*
 * Shows a scrollable list of the choices' beacon items, keeping only those whose name contains the
 * search text, ignoring case, or every item when the search text is empty. Each shown row is drawn
 * by ItemListItem, and a click on it is sent to onEvent as ItemSelectionEvent.ClickItem.
 */
package com.belberel.android.feature_item_selection.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.belberel.android.core.presentation.component.ListDivider
import com.belberel.android.feature_item_selection.domain.model.ItemSelection
import com.belberel.android.feature_item_selection.domain.model.ItemSelectionChoices
import com.belberel.android.feature_item_selection.presentation.ItemSelectionEvent

@Composable
fun ItemList(
    paddingValues: PaddingValues,
    onEvent: (ItemSelectionEvent) -> Unit,
    itemSelectionChoices: ItemSelectionChoices,
    searchTextState: String,
) {
    val state = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        state = state,
    ) {
        // This uses the same test as the row filter. It is -1 when nothing matches, so no divider
        // is drawn. For items A, B and C where only A and B match, it is 1: A gets a divider and B
        // does not.
        val lastShown = itemSelectionChoices.beaconItems.indexOfLast {
            searchTextState.isEmpty() || it.name.contains(searchTextState, true)
        }
        // Every item keeps its lazy slot with its original index, but items that do not match emit
        // nothing.
        itemsIndexed(itemSelectionChoices.beaconItems) { index, beaconItem ->
            if (searchTextState.isEmpty() || beaconItem.name.contains(searchTextState, true)) {
                // The handler is rebuilt only when onEvent changes, so rows receive the same
                // lambda across recompositions.
                val onClick: (ItemSelection) -> Unit = remember(onEvent) {
                    { itemSelection ->
                        onEvent(ItemSelectionEvent.ClickItem(itemSelection))
                    }
                }

                ItemListItem(beaconItem, onClick)

                // No divider after the last item shown, whatever the search filters out.
                if (index < lastShown) {
                    ListDivider()
                }
            }
        }
    }
}
