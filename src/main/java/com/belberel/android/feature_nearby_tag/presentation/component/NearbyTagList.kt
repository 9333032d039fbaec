/*
 * Renders a scrolling column of BLE entries, hiding those that fail the search text or the chosen
 * filter. NearbyTagList applies a case-insensitive name search, then passes each entry that
 * survives to SimpleBleListItemIfMatchFilter, which applies the filter and draws the row with its
 * divider.
 */
package com.belberel.android.feature_nearby_tag.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.core.presentation.component.ListDivider
import com.belberel.android.feature_nearby_tag.util.EquipmentStatusType
import com.belberel.android.feature_nearby_tag.util.FilterType

@Composable
fun NearbyTagList(
    paddingValues: PaddingValues, bleList: List<SimpleBle>, filterType: FilterType,
    searchTextState: String,

) {

    // Remembering the list state keeps the scroll position across recompositions.
    val state = rememberLazyListState()

    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .padding(paddingValues), state = state

    ) {
        // Every entry keeps its index slot even when it emits nothing, so indexes always refer to
        // positions in the full bleList.
        itemsIndexed(bleList) { index, item ->
            if (searchTextState.isNotEmpty()) {
                if (item.name.contains(searchTextState, ignoreCase = true)) {
                    SimpleBleListItemIfMatchFilter(filterType, item, index, bleList)
                }
            } else {
                SimpleBleListItemIfMatchFilter(filterType, item, index, bleList)
            }
        }
    }
}

// Shows the item (and a divider unless it is the last one) only when it passes the selected filter.
@Composable
private fun SimpleBleListItemIfMatchFilter(
    filterType: FilterType, item: SimpleBle, index: Int, bleList: List<SimpleBle>
) {
    // Because && binds tighter than ||, this reads as (AT_LOC_GREATER_THAN_10_DAYS and RED) or
    // ALL, so any other filter value shows nothing.
    if (filterType == FilterType.AT_LOC_GREATER_THAN_10_DAYS && item.color == EquipmentStatusType.RED
        || filterType == FilterType.ALL
    ) {
        SimpleBleListItem(item)
        if (index < bleList.lastIndex) ListDivider()
    }
}
