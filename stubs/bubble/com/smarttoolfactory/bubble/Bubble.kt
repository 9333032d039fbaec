/*
 * Stand-in for the Compose-Bubble library (package com.smarttoolfactory.bubble), which the
 * registries here don't serve. Written from this app's callers, with only what they use: a speech
 * bubble (rounded body with an arrow under its centre) drawn behind content, with a shadow, a fill
 * colour and a border.
 */
package com.smarttoolfactory.bubble

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Where the arrow sits on the bubble. */
enum class ArrowAlignment { BottomCenter }

data class BubbleShadow(val elevation: Dp)

class BubbleState(
    val cornerRadius: Dp,
    val arrowWidth: Dp,
    val arrowHeight: Dp,
    val arrowAlignment: ArrowAlignment
)

@Composable
fun rememberBubbleState(
    cornerRadius: Dp = 8.dp,
    arrowWidth: Dp = 14.dp,
    arrowHeight: Dp = 14.dp,
    arrowAlignment: ArrowAlignment = ArrowAlignment.BottomCenter
): BubbleState = remember(cornerRadius, arrowWidth, arrowHeight, arrowAlignment) {
    BubbleState(cornerRadius, arrowWidth, arrowHeight, arrowAlignment)
}

/** The body as a rounded rectangle above the arrow, joined into one outline. */
private class BubbleShape(private val state: BubbleState) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        with(density) {
            val arrowHeight = state.arrowHeight.toPx()
            val halfArrow = state.arrowWidth.toPx() / 2
            val bodyBottom = size.height - arrowHeight
            val radius = state.cornerRadius.toPx()
            val body = Path().apply {
                addRoundRect(RoundRect(0f, 0f, size.width, bodyBottom, CornerRadius(radius, radius)))
            }
            val centerX = size.width / 2
            val arrow = Path().apply {
                moveTo(centerX - halfArrow, bodyBottom - 1f)
                lineTo(centerX, size.height)
                lineTo(centerX + halfArrow, bodyBottom - 1f)
                close()
            }
            return Outline.Generic(Path.combine(PathOperation.Union, body, arrow))
        }
    }
}

/**
 * Draws the bubble behind this element and keeps its content off the arrow.
 */
fun Modifier.bubble(
    bubbleState: BubbleState,
    color: Color,
    shadow: BubbleShadow?,
    borderStroke: BorderStroke?
): Modifier {
    val shape: Shape = BubbleShape(bubbleState)
    return this
        .then(if (shadow != null) Modifier.shadow(shadow.elevation, shape, clip = false) else Modifier)
        .then(if (borderStroke != null) Modifier.border(borderStroke, shape) else Modifier)
        .background(color, shape)
        .padding(bottom = bubbleState.arrowHeight)
}
