/*
 * Shows a list of search matches over the map, but only while the search widget is open and the
 * query is not empty. SearchObservable reads the selected beacon items and selected equipment from
 * the view model. It keeps those visible on the map whose name contains the query, and lists
 * beacon items first, then equipment. Each row is drawn by MapSearchMatchItem, which picks an icon
 * by entity type and passes clicks to the caller's onSelect. Nothing is drawn when there are no
 * matches.
 */
package com.belberel.android.feature_map.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belberel.android.R
import com.belberel.android.core.Constants
import com.belberel.android.core.domain.model.BeaconItem
import com.belberel.android.core.domain.model.Equipment
import com.belberel.android.core.domain.model.MapEntity
import com.belberel.android.core.presentation.component.ListDivider
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.ucwords
import com.belberel.android.feature_map.presentation.MapViewModel

import timber.log.Timber

private val LOG_TAG = Log.tag("SearchObservable")

@Composable
fun SearchObservable(
    viewModel: MapViewModel,
    onSelect: (mapEntity: MapEntity) -> Unit
) {

    // This runs on every composition of SearchObservable, not just once per search.
    Timber.tag(LOG_TAG).i("SearchObservable() called.")

    // If either condition fails, the whole list leaves composition, so no empty panel stays under
    // the search bar.
    if (viewModel.searchWidgetState == SearchWidgetState.OPENED && viewModel.searchTextState.isNotEmpty()) {
        val searchText = viewModel.searchTextState

        // Hidden items are dropped before name matching, so a hidden item never shows even when
        // its name matches. The match ignores case, so "van" finds "Old VAN 2".
        val matchedBeaconItems =
            viewModel.selectedBeaconItems.values.filter { item -> item.visibleOnMap.value }
                .filter { beaconItem ->
                    beaconItem.name.contains(
                        searchText, true
                    )
                }

        val matchedEquipments =
            viewModel.selectedEquipment.values.filter { eq -> eq.visibleOnMap.value }
                .filter { equipment -> equipment.name.contains(searchText, true) }

        // Beacon items come first and equipment after, and that order is the order of the rows.
        val matches = matchedBeaconItems + matchedEquipments

        // The list state is remembered only inside this branch, so its scroll position is lost
        // whenever the matches become empty or the widget closes.
        if (matches.isNotEmpty()) {
            val lazyListState = rememberLazyListState()

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 60.dp)
                    .background(MaterialTheme.colorScheme.background),
                state = lazyListState
            ) {
                itemsIndexed(matches) { index, item ->
                    MapSearchMatchItem(item, onItemClick = { onSelect(item) })

                    // A divider goes only between rows: with three matches, indexes 0 and 1 get
                    // one and index 2, the last index, does not.
                    if (index < matches.lastIndex) {
                        ListDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun MapSearchMatchItem(item: MapEntity, onItemClick: (mapEntity: MapEntity) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(item) }
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An entity that is neither a BeaconItem nor an Equipment gives a clickable row with
        // padding but no icon or text.
        if (item is BeaconItem) {
            // Beacon icons are tinted with the theme color, while equipment icons below keep their
            // own drawable colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_vehicle),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )

            // ucwords changes only the shown name; the matching above used the raw name.
            Text(
                text = item.name.ucwords(),
                modifier = Modifier.padding(start = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
        } else if (item is Equipment) {
            val colorList = Constants.EQUIPMENT_TYPE_COLORS
            val iconsList = Constants.EQUIPMENT_ICONS
            // The item's status is looked up in the color list, and the index it gets picks the
            // icon, so both lists must stay the same length and in the same order. A status not
            // in the list gets the plain equipment icon.
            val index = colorList.indexOf(item.status)
            // indexOf returns the first matching position, so a status at position 2 picks icon 2.
            // An absent status gives -1, which getOrElse treats as out of range.
            val iconId = iconsList.getOrElse(index) { R.drawable.ic_equipment }

            // Color.Unspecified turns off tinting, so the status color drawn into each icon stays
            // visible.
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp),
                tint = Color.Unspecified
            )

            Text(
                text = item.name.ucwords(),
                modifier = Modifier.padding(start = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
