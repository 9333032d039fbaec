/*
 * Shows a Material 3 alert dialog with an optional title, a message and one right-aligned button.
 * Taps outside the dialog and back presses do nothing, so the button's handler is the only way
 * out.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SimpleAlertDialog(
    title: String? = null,
    message: String,
    btnLabel: String,
    onClick: () -> Unit
) {
    AlertDialog(
        // The dialog can only be closed through its button.
        onDismissRequest = { },
        confirmButton = {
            Row(
                modifier = Modifier.padding(8.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // onClick runs as given, and the dialog stays on screen until the caller stops
                // composing it.
                TextButton(onClick = onClick) {
                    Text(text = btnLabel)
                }
            }
        },
        title = if (!title.isNullOrEmpty()) {
            {
                // This is reached only when the title is neither null nor empty, so an empty
                // string removes the title area instead of drawing a blank one.
                Text(text = title)
            }
        } else null,
        text = {
            Text(text = message)
        },
    )
}
