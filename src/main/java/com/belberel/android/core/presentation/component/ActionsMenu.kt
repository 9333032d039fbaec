package com.belberel.android.core.presentation.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared overflow icon for app bar actions; the white tint assumes it is drawn on a dark bar.
 */
val overflowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = "Overflow",
        tint = Color.White,
    )
}
