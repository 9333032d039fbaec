/*
 * Shows a yes/no confirmation before logging out from the map screen. Confirming first sets a
 * local flag that adds a spinner under the question, then sends MapEvent.Logout through onEvent.
 * Declining only calls the caller's dismissBtnOnClick.
 */
package com.belberel.android.feature_map.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.core.presentation.component.ComposableConfirmDialog
import com.belberel.android.feature_map.presentation.MapEvent

@Composable
fun LogoutDialog(
    onEvent: (MapEvent) -> Unit,
    dismissBtnOnClick: () -> Unit
) {
    // Starts false and is set to true only by the confirm button. Nothing here resets it, so once
    // shown the spinner stays until the dialog leaves composition.
    var logoutDelay by remember {
        mutableStateOf(false)
    }

    ComposableConfirmDialog(
        message = {
            Text(text = stringResource(R.string.msg_are_you_sure))
            if (logoutDelay) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Appears only after confirming, as feedback while the logout event is handled
                    // elsewhere.
                    CircularProgressIndicator()
                }
            }
        },
        confirmBtnLabel = stringResource(R.string.msg_yes),
        confirmBtnOnClick = {
            logoutDelay = true
            onEvent(MapEvent.Logout)
        },
        dismissBtnLabel = stringResource(R.string.msg_no),
        dismissBtnOnClick = dismissBtnOnClick
    )
}
