/*
 * Holds one shared composable lambda, typed as animated-visibility content, that draws a circular
 * progress indicator on the theme's background color and wraps it to its content size.
 */
package com.belberel.android.feature_map.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMapScreenKt {
  internal val progressIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(modifier = Modifier.background(color = MaterialTheme.colorScheme.background).wrapContentSize())
  }
}
