/*
 * Draws one equipment-type row with an icon, a title and a checkbox, all taken from the given
 * EquipmentType. A tap on the row and a checkbox change both call onItemClicked with the same
 * item, so the caller owns the state change and the row only shows item.checked when it is
 * redrawn.
 */
package com.belberel.android.feature_equipment.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belberel.android.core.domain.model.EquipmentType

@Composable
fun EquipmentTypeItem(
    item: EquipmentType,
    onItemClicked: (EquipmentType) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked(item) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = item.equipmentIcon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
        // Weight with fill true gives the title all leftover width, pushing the checkbox to the
        // end; long titles end in an ellipsis.
        Text(
            text = stringResource(id = item.equipmentTitleResource),
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f, true)
                .align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge
        )
        Checkbox(
            checked = item.checked,
            onCheckedChange = { onItemClicked(item) },
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
    }
}
