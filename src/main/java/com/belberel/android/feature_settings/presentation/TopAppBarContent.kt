/*
 * Keeps a navigation-icon click callback and, when invoked as a composable, renders MyTopAppBar
 * wired to that callback.
 */
package com.belberel.android.feature_settings.presentation

import androidx.compose.runtime.Composable
import com.belberel.android.feature_settings.presentation.component.MyTopAppBar

internal class TopAppBarContent(private val onNavIconClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        MyTopAppBar(
            onNavIconClick = onNavIconClick
        )
    }
}
