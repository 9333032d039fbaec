/*
 * Renders one text cell inside a Row, so that a table row is built from several cells that share
 * its width by weight.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.TableCell(
    text: String,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign = TextAlign.Start,
    weight: Float,
) {
    // The weight sets this cell's share of the row's width, and the 8 dp padding sits inside that
    // share.
    Text(
        text = text,
        color = color,
        style = style,
        textAlign = textAlign,
        modifier = Modifier
            .weight(weight)
            .padding(8.dp)
    )
}
