/*
 * Renders a scrollable, full-width list of item group choices, showing only groups whose name
 * contains the search text (ignoring case), or every group when the search text is empty. Each
 * visible row is an ItemGroupSelectionListItem, and its clicks reach onEvent as ClickItem events.
 * Hidden groups still get an itemsIndexed slot but draw nothing, so indices refer to the full
 * list.
 */
package com.belberel.android.feature_item_group_selection.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belberel.android.core.presentation.component.ListDivider
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelectionChoices
import com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionEvent

@Composable
fun ItemGroupSelectionList(
    paddingValues: PaddingValues,
    onEvent: (ItemGroupSelectionEvent) -> Unit,
    itemGroupSelectionChoices: ItemGroupSelectionChoices,
    searchTextState: String
) {
    // Remembered so the scroll position survives recomposition.
    val lazyListState = rememberLazyListState()
    LazyColumn(
        state = lazyListState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues = paddingValues)
    ) {
        // display item groups matching the search text
        val lastShown = itemGroupSelectionChoices.itemGroupSelections.indexOfLast {
            // Uses the same filter as the rows below, so it finds the full-list index of the last
            // visible group. It gives -1 when nothing matches, and then no divider is drawn.
            searchTextState.isEmpty() || it.name.contains(searchTextState, true)
        }
        // Example: groups A, B, C with only A and C matching gives lastShown = 2, so A (index 0)
        // gets a divider and C gets none.
        itemsIndexed(itemGroupSelectionChoices.itemGroupSelections) { index, itemGroupSelection ->

            if (searchTextState.isEmpty() || itemGroupSelection.name.contains(
                    searchTextState,
                    true
                )
            ) {

                // The clicked group is wrapped in ClickItem; this list never changes its checked
                // state.
                ItemGroupSelectionListItem(
                    itemGroupSelection = itemGroupSelection,
                    onItemClick = {
                        onEvent(
                            ItemGroupSelectionEvent.ClickItem(
                                itemGroupSelection = it
                            )
                        )
                    }
                )

                // don't display divider on last item shown
                if (index < lastShown) {
                    // Index 0 < lastShown 2 draws a divider, while index 2 does not.
                    ListDivider()
                }
            }

        }
    }
}
