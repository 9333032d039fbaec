package com.belberel.android.core.presentation.component

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows message in a snackbar once each time refreshError turns true, then reports the dismissal.
 */
@Composable
fun simpleToastIfNecessary(
    refreshError: Boolean,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    message: String,
    onSnackbarDismissed: () -> Unit
) {
    LaunchedEffect(refreshError) {
        if (refreshError) {
            coroutineScope.launch {
                snackbarHostState.showSnackbar(message)
                onSnackbarDismissed()
            }
        }
    }
}
