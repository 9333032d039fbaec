package com.belberel.android.feature_login.presentation.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Empty contentDescription gives accessibility services no label for this icon; private, so only
 * this file uses it.
 */
private val clearIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = "",
    )
}
