package com.belberel.android.core.presentation.component

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Takes the system back press while this is composed.
 */
@Composable
fun BackPressHandler(onBackPressed: () -> Unit) {
    BackHandler(onBack = onBackPressed)
}
