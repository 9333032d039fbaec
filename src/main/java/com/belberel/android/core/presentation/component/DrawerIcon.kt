/*
 * Renders a tappable icon button that runs the given callback on each tap, showing a back arrow
 * unless another vector is passed, tinted with the white colour resource.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import com.belberel.android.R

@Composable
fun DrawerIcon(
    onNavIconClick: () -> Unit,
    vector: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
) {
    IconButton(onClick = { onNavIconClick() }) {
        val white = colorResource(id = R.color.white)
        Icon(imageVector = vector, contentDescription = "", tint = white)
    }
}
