/*
 * Adapts a plain string message to ComposableConfirmDialog, which takes its message as composable
 * content. The title may be null.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * ComposableConfirmDialog with a plain text message.
 */
@Composable
fun SimpleConfirmDialog(
    title: String? = null,
    message: String,
    confirmBtnLabel: String,
    confirmBtnOnClick: () -> Unit,
    dismissBtnLabel: String,
    dismissBtnOnClick: () -> Unit
) {
    // Labels and click callbacks pass through unchanged; only the message is wrapped in a Text.
    ComposableConfirmDialog(
        title = title,
        message = { Text(message) },
        confirmBtnLabel = confirmBtnLabel,
        confirmBtnOnClick = confirmBtnOnClick,
        dismissBtnLabel = dismissBtnLabel,
        dismissBtnOnClick = dismissBtnOnClick
    )
}
