/*
 * Asks the user how long to switch a manual output on, then asks a second yes/no question before
 * sending the request. The first dialog holds a read-only dropdown whose labels and numeric values
 * come from two parallel string arrays, linked by one shared selected index. Pressing OK only
 * raises a flag that adds the second dialog. Confirming there runs the dismiss callback and then
 * sends the toggle event with the chosen interval.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.ManualOutput
import com.belberel.android.core.presentation.component.ComposableConfirmDialog
import com.belberel.android.core.presentation.component.SimpleConfirmDialog
import com.belberel.android.feature_item_view.presentation.ItemViewEvent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToggleOnConfirmDialog(
    onEvent: (ItemViewEvent) -> Unit,
    selectedOutput: ManualOutput,
    dismissBtnOnClick: () -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // Indexes both arrays, so entries and values must have the same length and order. Index 0 is
    // preselected, so neither array may be empty.
    var selectedIndex by remember { mutableStateOf(0) }
    val arrayEntries = stringArrayResource(R.array.spinnerToggleDurationEntries)
    val arrayValues = stringArrayResource(R.array.spinnerToggleDurationValues)
    // Label shown in the text field. The menu's onClick updates it together with selectedIndex so
    // the two never disagree.
    var selectedText by remember { mutableStateOf(arrayEntries[0]) }
    // Set by OK. While true, the warning dialog is composed in addition to this one, which stays
    // on screen.
    var confirmDialog by remember { mutableStateOf(false) }
    ComposableConfirmDialog(
        title = stringResource(R.string.toggle_duration_title),
        message = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.toggle_duration),
                    modifier = Modifier.padding(bottom = 16.dp))
                // Tapping the anchor flips expanded. The menu also closes when an item is chosen
                // or on an outside dismissal.
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = {
                        expanded = !expanded
                    }
                ) {
                    // Read-only with a no-op change handler, so the text changes only through a
                    // menu selection. menuAnchor makes it the element the menu is positioned
                    // against.
                    TextField(
                        value = selectedText,
                        onValueChange = {},
                        modifier = Modifier
                            .menuAnchor()
                            .fillMaxWidth(),
                        readOnly = true,
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                        },
                    )
                    // exposedDropdownSize(true) makes the menu match the anchor's width.
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier.exposedDropdownSize(true)
                    ) {
                        arrayEntries.forEachIndexed { index, item ->
                            DropdownMenuItem(
                                text = { Text(item) },
                                onClick = {
                                    selectedIndex = index
                                    selectedText = item
                                    expanded = false
                                },
                            )
                        }
                    }
                }
            }
        },
        confirmBtnLabel = stringResource(R.string.ok),
        confirmBtnOnClick = {
            confirmDialog = true
        },
        dismissBtnLabel = stringResource(R.string.msg_cancel),
        dismissBtnOnClick = dismissBtnOnClick
    )

    if(confirmDialog) {
        // A parsed value of -1 leaves the duration clause empty, so the warning carries no
        // duration. Any other value inserts the chosen label: with index 1 selected,
        // arrayEntries[1] fills toggle_duration_setting.
        val duration = if(arrayValues[selectedIndex].toInt() != -1)
            stringResource(R.string.toggle_duration_setting, selectedText)
        else ""
        // Both buttons call dismissBtnOnClick. Yes calls it before onEvent, then sends the same
        // parsed value from arrayValues as the interval.
        SimpleConfirmDialog(
            message = stringResource(R.string.outputs_warning, duration),
            confirmBtnLabel = stringResource(R.string.msg_yes),
            confirmBtnOnClick = {
                dismissBtnOnClick()
                onEvent(ItemViewEvent.TriggerToggleOnOutput(
                    manualOutput = selectedOutput,
                    interval = arrayValues[selectedIndex].toInt()
                ))
            },
            dismissBtnLabel = stringResource(R.string.msg_no),
            dismissBtnOnClick = dismissBtnOnClick
        )
    }
}
