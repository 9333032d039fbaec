/*
 * Holds a Compose Alignment together with the Painter to draw for a direction indicator.
 */
package com.belberel.android.feature_map.presentation.util

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter

data class DirectionIndicatorAttribute(
    val alignment: Alignment,
    val painter: Painter
)
