/*
 * Shows a top app bar title as one Text that fills the width, aligned left, in the white color
 * resource with the theme's titleMedium style.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import com.belberel.android.R

@Composable
fun TopAppBarTitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.white),
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Left
    )
}
