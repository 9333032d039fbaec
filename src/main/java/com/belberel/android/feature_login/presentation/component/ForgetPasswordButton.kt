/*
 * Shows a text button with the given label in bold and passes clicks straight to onClick, keeping
 * no state of its own.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.belberel.android.R

@Composable
fun ForgetPasswordButton(text: String, onClick: () -> Unit) {
    TextButton(
        onClick = onClick
    ) {
        // The text color comes from the white color resource, not from the Material theme's
        // content color.
        Text(
            text = text,
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.Bold
        )
    }
}
