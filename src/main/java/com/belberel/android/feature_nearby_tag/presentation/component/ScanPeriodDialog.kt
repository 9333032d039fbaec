/*
 * Shows a dialog that lists scan periods as radio rows and reports the chosen period as an integer
 * through onConfirmChangeScanPeriod. Labels and integer values come from two parallel resource
 * arrays that pair by position. The RadioButton helper draws one selectable row and passes its own
 * label back, and the dialog maps that label to its value.
 */
package com.belberel.android.feature_nearby_tag.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.Constants
import java.util.Arrays

@Composable
fun ScanPeriodDialog(
    currentScanPeriod: Int,
    onConfirmChangeScanPeriod: (Int) -> Unit
) {
    // Dismiss requests are ignored, so back presses and outside taps leave the dialog open; the
    // caller's response to onConfirmChangeScanPeriod decides when it closes.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = {
            // ignore
        },
        confirmButton = {
            Row(
                modifier = Modifier
                    .padding(all = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The cancel button reports -1 instead of any value from the period array.
                TextButton(
                    onClick = { onConfirmChangeScanPeriod(Constants.INVALID_SCAN_PERIOD) },
                    content = ComposableSingletonsScanPeriodDialogKt.cancelButtonText
                )
            }
        },
        title = ComposableSingletonsScanPeriodDialogKt.title,
        text = {
            val items = stringArrayResource(id = R.array.choice_scan_period_entries)
            val values = integerArrayResource(id = R.array.choice_scan_period_values)
            val selectedItemIndex = Arrays.binarySearch(values, currentScanPeriod)
            LazyColumn(
                modifier = Modifier.height(196.dp)
            ) {
                // selectedItemIndex comes from a binary search, which relies on the values array
                // being sorted ascending. The same index then picks the selected label from items,
                // so the entry and value arrays must line up position for position.
                itemsIndexed(items) { _, item ->
                    RadioButton(
                        text = item,
                        selectedValue = items[selectedItemIndex]
                    ) {
                        // The clicked label is mapped back to a value by its position in items.
                        // For example, clicking the third label sends values[2]. If two labels are
                        // equal, indexOf returns the first match.
                        onConfirmChangeScanPeriod(values[items.indexOf(it)])
                    }
                }
            }
        }
    )
}

/**
 * Draws one full-width 48dp row that is selected when its label equals selectedValue. A click
 * anywhere on the row calls onClickListener with that row's own label.
 */
@Composable
fun RadioButton(
    text: String,
    selectedValue: String,
    onClickListener: (String) -> Unit
) {
    // Keying on both the listener and the label rebuilds the click lambda only when one of them
    // changes, so selectable receives the same onClick across recompositions.
    val onClickListenerRemember = remember(onClickListener, text) { { onClickListener(text) } }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .selectable(
                selected = (text == selectedValue),
                onClick = onClickListenerRemember,
                role = Role.RadioButton
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole row is selectable, so the radio button itself handles no clicks
        androidx.compose.material3.RadioButton(
            selected = (text == selectedValue),
            onClick = null
        )
        // The label sits 16dp to the right of the radio circle and belongs to the same clickable
        // row.
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}
