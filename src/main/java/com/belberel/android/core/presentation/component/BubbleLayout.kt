/*
 * Wraps arbitrary composable content in a Column that the bubble library's modifier shapes and
 * paints, with an optional shadow and border.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.smarttoolfactory.bubble.BubbleShadow
import com.smarttoolfactory.bubble.BubbleState
import com.smarttoolfactory.bubble.bubble

/**
 * Draws content inside a speech bubble whose shape, arrow and padding come from bubbleState.
 */
@Composable
fun BubbleLayout(
    modifier: Modifier = Modifier,
    bubbleState: BubbleState,
    color: Color = Color.White,
    shadow: BubbleShadow? = null,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first in the chain, so its size and padding apply outside the
    // bubble drawing.
    Column(modifier.bubble(bubbleState, color, shadow, border)) {
        // Children stack vertically inside the bubble.
        content()
    }
}
