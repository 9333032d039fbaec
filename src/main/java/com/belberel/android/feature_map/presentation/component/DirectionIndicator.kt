/*
 * Draws a tappable 48 dp arrow badge at the edge or corner of the enclosing Box that matches a
 * compass direction, with a caption centered over the arrow image. A single step turns the
 * direction into both the placement and the drawable. When the direction selects nothing, nothing
 * is composed, so callers can pass any Direction without checking it first.
 */
package com.belberel.android.feature_map.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.belberel.android.R
import com.belberel.android.core.Constants
import com.belberel.android.feature_map.presentation.util.Direction
import com.belberel.android.feature_map.presentation.util.DirectionIndicatorAttribute

/**
 * Declared on BoxScope so that Modifier.align can place the badge inside the caller's Box, which
 * means it must be called from a Box content lambda. onClick fires on a tap anywhere in the 48 dp
 * square, and text is drawn in white over the arrow.
 */
@Composable
fun BoxScope.DirectionIndicator(
    direction: Direction,
    text: String,
    onClick: () -> Unit
) {
    // Each compass point maps to the matching edge or corner; for example, NORTH_EAST goes to
    // TopEnd with the north-east drawable. painterResource is called inside the chosen branch, so
    // only the selected drawable is loaded.
    val arrowAttribute: DirectionIndicatorAttribute? = when (direction) {
        Direction.NORTH -> DirectionIndicatorAttribute(
            alignment = Alignment.TopCenter,
            painter = painterResource(id = R.drawable.maparrowblk_n),
        )
        Direction.NORTH_EAST -> DirectionIndicatorAttribute(
            alignment = Alignment.TopEnd,
            painter = painterResource(id = R.drawable.maparrowblk_n_e),
        )
        Direction.EAST -> DirectionIndicatorAttribute(
            alignment = Alignment.CenterEnd,
            painter = painterResource(id = R.drawable.maparrowblk_e),
        )
        Direction.SOUTH_EAST -> DirectionIndicatorAttribute(
            alignment = Alignment.BottomEnd,
            painter = painterResource(id = R.drawable.maparrowblk_s_e),
        )
        Direction.SOUTH -> DirectionIndicatorAttribute(
            alignment = Alignment.BottomCenter,
            painter = painterResource(id = R.drawable.maparrowblk_s),
        )
        Direction.SOUTH_WEST -> DirectionIndicatorAttribute(
            alignment = Alignment.BottomStart,
            painter = painterResource(id = R.drawable.maparrowblk_sw),
        )
        Direction.WEST -> DirectionIndicatorAttribute(
            alignment = Alignment.CenterStart,
            painter = painterResource(id = R.drawable.maparrowblk_w),
        )
        Direction.NORTH_WEST -> DirectionIndicatorAttribute(
            alignment = Alignment.TopStart,
            painter = painterResource(id = R.drawable.maparrowblk_nw),
        )
        // Any other direction shows no arrow
        else -> null
    }

    // A null attribute skips the whole Box, so no empty touch target is left on the map.
    if (arrowAttribute != null) {
        Box(
            modifier = Modifier
                .align(arrowAttribute.alignment)
                .size(48.dp)
                .clickable { onClick() }
                .zIndex(Constants.DIRECTION_INDICATOR_ZINDEX),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = arrowAttribute.painter,
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            // align overrides the box's TopStart content alignment, which places the text over the
            // middle of the 48 dp arrow.
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center),
                color = colorResource(id = R.color.white),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
