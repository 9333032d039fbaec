/*
 * Shows a Material 3 confirm dialog with two text buttons, an optional title and caller-supplied
 * message; the caller controls visibility.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun ComposableConfirmDialog(
    title: String? = null,
    message: @Composable () -> Unit,
    confirmBtnLabel: String,
    confirmBtnOnClick: () -> Unit,
    dismissBtnLabel: String,
    dismissBtnOnClick: () -> Unit
) {
    // The empty dismiss handler ignores back presses and outside taps, so only the buttons
    // respond; a null or empty title drops the title slot.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = confirmBtnOnClick) {
                Text(confirmBtnLabel)
            }
        },
        dismissButton = {
            TextButton(onClick = dismissBtnOnClick) {
                Text(dismissBtnLabel)
            }
        },
        title = if (title.isNullOrEmpty()) null else {
            { Text(title) }
        },
        text = message
    )
}
