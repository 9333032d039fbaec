/*
 * Draws one row for an item group: its name in ucwords form, its count in parentheses, and a
 * checkbox showing checked. A row click and a checkbox change both call onItemClick with the same
 * group. withinMaxItems controls the row's clickability, the checkbox's enabled state and the
 * label dimming, so a group outside the limit stays visible but inert.
 */
package com.belberel.android.feature_item_group_selection.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.belberel.android.core.util.ucwords
import com.belberel.android.feature_item_group_selection.domain.model.ItemGroupSelection

@Composable
fun ItemGroupSelectionListItem(
    itemGroupSelection: ItemGroupSelection,
    onItemClick: (ItemGroupSelection) -> Unit
) {
    // clickable comes before padding, so the 16dp padding is part of the click target.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = itemGroupSelection.withinMaxItems,
                onClick = { onItemClick(itemGroupSelection) }
            )
            .padding(16.dp)
    ) {

        // dim the label when the group can no longer be selected
        Text(
            text = "${itemGroupSelection.name.ucwords()} (${itemGroupSelection.count})",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .weight(1f)
                .alpha(if (!itemGroupSelection.withinMaxItems) ContentAlpha.disabled else 1f)
        )

        // The new checked value passed to onCheckedChange is ignored, so the box changes only when
        // the caller supplies an updated checked.
        Checkbox(
            checked = itemGroupSelection.checked,
            enabled = itemGroupSelection.withinMaxItems,
            onCheckedChange = { onItemClick(itemGroupSelection) }
        )

    }

}
