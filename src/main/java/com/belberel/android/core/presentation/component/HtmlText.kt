/*
 * Displays an HTML string by hosting a classic TextView inside Compose, turning the markup into
 * styled text with a given colour and size.
 */
package com.belberel.android.core.presentation.component

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.belberel.android.R

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    color: Int = ContextCompat.getColor(LocalContext.current, R.color.black),
    textSize: Float = 14f
) {
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context) },
        update = {
            it.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
            it.setTextColor(color)
            it.textSize = textSize
        }
    )
}
