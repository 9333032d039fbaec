package com.belberel.android.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val LightColorScheme = lightColorScheme(
    primary = PrimaryColor,
    secondary = SecondaryColor,
    tertiary = TertiaryColor
)

/**
 * The app's Material 3 theme: the colours of Color.kt, text field corners from Shape.kt.
 */
@Composable
fun GPSFleetTrackerTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        shapes = Shapes(small = outlinedTextFieldDefaultsShape()),
        content = content
    )
}
