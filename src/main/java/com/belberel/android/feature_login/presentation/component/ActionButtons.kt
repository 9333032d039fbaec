package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.ui.theme.buttonDefaultsColors

@Composable
fun ActionButtons(
    onCancelClick: () -> Unit,
    onResetClick: () -> Unit,
    resetButtonEnabled: Boolean
) {
    // SpaceBetween pushes the two fixed-width buttons to opposite edges, so the gap between them
    // grows with the row width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Cancel has no enabled flag, so it stays clickable while reset is disabled.
        Button(
            onClick = onCancelClick,
            modifier = Modifier.width(150.dp),
            colors = buttonDefaultsColors()
        ) {
            Text(
                text = stringResource(id = R.string.btn_cancel),
                modifier = Modifier.padding(10.dp)
            )
        }
        // Only this button follows resetButtonEnabled; the caller decides when a reset may be
        // sent.
        Button(
            onClick = onResetClick,
            modifier = Modifier.width(150.dp),
            enabled = resetButtonEnabled,
            colors = buttonDefaultsColors()
        ) {
            Text(
                text = stringResource(id = R.string.btn_reset),
                modifier = Modifier.padding(10.dp)
            )
        }
    }
}
