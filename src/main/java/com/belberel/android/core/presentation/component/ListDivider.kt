/*
 * Draws a thin horizontal line inset 14 dp on each side, using the theme's onSurface colour at 20%
 * opacity so it reads as a faint separator.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ListDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 14.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
    )
}
