/*
 * Asks the user to confirm a pulse on one manual output before anything is sent. Answering yes
 * hands a TriggerPulseOutput event for the selected output to onEvent, and answering no sends
 * nothing.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.ManualOutput
import com.belberel.android.core.presentation.component.SimpleConfirmDialog
import com.belberel.android.feature_item_view.presentation.ItemViewEvent

@Composable
fun PulseConfirmDialog(
    onEvent: (ItemViewEvent) -> Unit,
    selectedOutput: ManualOutput,
    dismissBtnOnClick: () -> Unit,
) {
    SimpleConfirmDialog(
        message = stringResource(id = R.string.outputs_warning, ""),
        confirmBtnLabel = stringResource(id = R.string.msg_yes),
        confirmBtnOnClick = {
            dismissBtnOnClick()
            onEvent(ItemViewEvent.TriggerPulseOutput(manualOutput = selectedOutput))
        },
        dismissBtnLabel = stringResource(id = R.string.msg_no),
        dismissBtnOnClick = dismissBtnOnClick
    )
}
