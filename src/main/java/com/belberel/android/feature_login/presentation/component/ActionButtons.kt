/*
 * Draws a full-width row with a cancel button and a reset button, each 150 dp wide, placed at
 * opposite edges. Clicks go straight to the caller's callbacks. Only the reset button can be
 * disabled, through resetButtonEnabled, and the cancel button is always enabled. Both labels are
 * file-level lambdas passed in as each Button's content slot.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Button(
            onClick = onCancelClick,
            modifier = Modifier.width(150.dp),
            colors = buttonDefaultsColors(),
            content = cancelResetLabel
        )
        Button(
            onClick = onResetClick,
            modifier = Modifier.width(150.dp),
            enabled = resetButtonEnabled,
            colors = buttonDefaultsColors(),
            content = resetLabel
        )
    }
}

/**
 * Typed as a RowScope content lambda so it fits Button's content parameter. The text is read from
 * resources during composition, so it follows the current locale.
 */
internal val cancelResetLabel: (@Composable RowScope.() -> Unit) = {
    Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.cancel_reset),
    )
}
internal val resetLabel: (@Composable RowScope.() -> Unit) = {
    Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.reset),
    )
}
