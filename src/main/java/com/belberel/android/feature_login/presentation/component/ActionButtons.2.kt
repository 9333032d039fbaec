package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R

/**
 * Label content for a button's RowScope slot, held as a lambda value so every caller shares one
 * instance; the text is read from resources at composition, so it follows the current locale.
 */
internal val cancelResetLabel: (@Composable RowScope.() -> Unit) = {
    Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.cancel_reset),
    )
}
/**
 * Same shape and 8.dp padding as cancelResetLabel, keeping both reset actions the same size.
 */
internal val resetLabel: (@Composable RowScope.() -> Unit) = {
    Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.reset),
    )
}
