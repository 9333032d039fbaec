/*
 * Shows SimpleAlertDialog for an error message, with the title and button label defaulting to
 * string resources.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R

@Composable
fun SimpleAlertDialogIfNecessary(
    title: String = stringResource(R.string.msg_error_title),
    error: String,
    showDialog: Boolean,
    btnLabel: String = stringResource(R.string.ok),
    onDismiss: () -> Unit
) {
    // If the error text is empty, nothing is shown even when showDialog is true, so onDismiss
    // never gets called.
    if (showDialog && error.isNotEmpty()) {
        SimpleAlertDialog(
            title = title,
            message = error,
            btnLabel = btnLabel,
            onClick = onDismiss
        )
    }
}
