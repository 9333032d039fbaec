package com.belberel.android.core.presentation.component

import androidx.compose.runtime.Composable

/**
 * Covers the screen with a centered spinner while isLoading is true.
 */
@Composable
fun Progressing(isLoading: Boolean) {
    if (isLoading) {
        FullScreenLoading()
    }
}
