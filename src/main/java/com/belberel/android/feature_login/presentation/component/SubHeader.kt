/*
 * Shows a title as white text in the theme's headlineMedium style, taking the colour from the
 * app's resources.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.belberel.android.R

@Composable
fun SubHeader(title: String) {
    Text(
        text = title,
        color = colorResource(R.color.white),
        style = MaterialTheme.typography.headlineMedium
    )
}
