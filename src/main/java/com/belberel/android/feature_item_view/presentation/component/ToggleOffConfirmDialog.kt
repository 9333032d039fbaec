/*
 * Shows a yes/no warning dialog before a manual output is switched off. Choosing yes closes the
 * dialog and sends a toggle-off event for the selected output. Choosing no only runs the dismiss
 * callback.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.ManualOutput
import com.belberel.android.core.presentation.component.SimpleConfirmDialog
import com.belberel.android.feature_item_view.presentation.ItemViewEvent

@Composable
internal fun ToggleOffConfirmDialog(
    onEvent: (ItemViewEvent) -> Unit,
    selectedOutput: ManualOutput,
    dismissBtnOnClick: () -> Unit
) {
    val message = stringResource(R.string.outputs_warning, "")

    val confirmBtnLabel = stringResource(R.string.msg_yes)

    // Keyed on all three captured values, so the same lambda is reused across recompositions until
    // one of them changes.
    val onConfirmOnClick = remember(dismissBtnOnClick, onEvent, selectedOutput) {
        {
            dismissBtnOnClick()
            onEvent(
                ItemViewEvent
                    .TriggerToggleOffOutput(selectedOutput)
            )
        }
    }

    SimpleConfirmDialog(
        message = message,
        confirmBtnLabel = confirmBtnLabel,
        confirmBtnOnClick = onConfirmOnClick,
        dismissBtnLabel = stringResource(R.string.msg_no),
        dismissBtnOnClick = dismissBtnOnClick
    )
}
