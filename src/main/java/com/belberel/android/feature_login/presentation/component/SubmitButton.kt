/*
 * Draws a full-width, 56 dp tall button with a bold label in the app's button colours. The caller
 * decides when it is enabled and what a click does.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belberel.android.ui.theme.buttonDefaultsColors

@Composable
fun SubmitButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    // When enabled is false, the Material3 Button ignores taps, so onClick does not run.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = enabled,
        colors = buttonDefaultsColors()
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Bold
        )
    }
}
