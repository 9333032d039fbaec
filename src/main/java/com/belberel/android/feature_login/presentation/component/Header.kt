package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight

import com.belberel.android.R

/**
 * Top of the login and reset screens: app title, version and copyright line, centered and drawn in
 * the white color resource like SubHeader.
 */
@Composable
fun Header(title: String, version: String, copyright: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            color = colorResource(R.color.white),
            style = MaterialTheme.typography.headlineLarge,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = version,
            color = colorResource(R.color.white),
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = copyright,
            color = colorResource(R.color.white),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
