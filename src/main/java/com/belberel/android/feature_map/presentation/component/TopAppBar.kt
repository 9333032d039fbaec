package com.belberel.android.feature_map.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.TopAppBarTitleText

/**
 * Built as a composable lambda so the map screen can pass the title slot to a top app bar.
 */
val topAppBarTitle = @Composable {
    TopAppBarTitleText(stringResource(id = R.string.map_view_title))
}
