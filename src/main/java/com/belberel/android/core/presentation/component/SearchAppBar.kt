package com.belberel.android.core.presentation.component

import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

/**
 * The empty content description means accessibility services get no label for this icon.
 */
val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "",
        tint = Color.White,
    )
}
/**
 * Clicking does nothing, and the medium alpha dims the icon so it reads as a passive marker.
 */
val searchButton: @Composable () -> Unit = {
    IconButton(onClick = {}, modifier = Modifier.alpha(ContentAlpha.medium), content = searchIcon)
}
/**
 * Paired with the search field to clear it; also white-tinted for dark backgrounds.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Close Icon",
        tint = Color.White,
    )
}
