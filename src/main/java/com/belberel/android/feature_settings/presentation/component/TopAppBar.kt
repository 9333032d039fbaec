/*
 * Draws the settings screen's top app bar across the full width, showing the settings title and a
 * drawer icon that calls onNavIconClick.
 */
package com.belberel.android.feature_settings.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.DrawerIcon
import com.belberel.android.core.presentation.component.TopAppBarTitleText
import com.belberel.android.ui.theme.PrimaryColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyTopAppBar(
    onNavIconClick: () -> Unit,
) {
    // The actions slot is empty, so the bar has no trailing buttons, and only the container color
    // is overridden from TopAppBarDefaults.
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        title = {
            TopAppBarTitleText(
                stringResource(id = R.string.title_activity_settings)
            )
        },
        navigationIcon = {
            DrawerIcon(onNavIconClick)
        },
        actions = {},
        colors = TopAppBarDefaults.topAppBarColors(containerColor = PrimaryColor)
    )
}
