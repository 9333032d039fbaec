package com.belberel.android.feature_login.presentation.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Same as the partner field's icon; each file's copy is private, so the two don't clash.
 */
private val clearIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = "",
    )
}
