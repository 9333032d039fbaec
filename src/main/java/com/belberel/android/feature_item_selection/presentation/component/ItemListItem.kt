/*
 * Draws one full-width selectable row: the item's name and a checkbox. A tap on either the row or
 * the checkbox reports the item through onItemClicked, and disabled items are dimmed and ignore
 * taps.
 */
package com.belberel.android.feature_item_selection.presentation.component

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belberel.android.core.util.ucwords
import com.belberel.android.feature_item_selection.domain.model.ItemSelection

@Composable
fun ItemListItem(
    itemSelection: ItemSelection,
    onItemClicked: (ItemSelection) -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clickable(itemSelection.enabled) { onItemClicked(itemSelection) }
        .padding(16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The row's clickable modifier and the checkbox are turned off for disabled items, so only the
    // text needs manual dimming here.
    val contentAlpha = when {
        itemSelection.enabled -> 1f
        else -> ContentAlpha.disabled
    }

    // weight(1f) gives the name whatever width the checkbox leaves, so long names end in an
    // ellipsis instead of pushing the checkbox aside.
    Text(
        text = itemSelection.name.ucwords(),
        modifier = Modifier
            .weight(1f)
            .alpha(contentAlpha),
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodyLarge,
    )

    // There is no local state: the box shows itemSelection.checked and changes only when the
    // caller passes in a new ItemSelection after handling the click.
    Checkbox(
        checked = itemSelection.checked,
        onCheckedChange = { onItemClicked(itemSelection) },
        enabled = itemSelection.enabled,
    )
}
