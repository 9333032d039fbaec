/*
 * Gives outlined text fields a shared shape with corners rounded to 10 dp.
 */
package com.belberel.android.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun outlinedTextFieldDefaultsShape(): RoundedCornerShape =
        RoundedCornerShape(10.dp)
