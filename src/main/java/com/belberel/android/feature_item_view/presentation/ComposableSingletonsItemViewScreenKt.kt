/*
 * Holds one reusable composable lambda that renders the item view screen's top app bar title from
 * a string resource.
 */
@file:JvmName("ComposableSingletonsItemViewScreen")

package com.belberel.android.feature_item_view.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.TopAppBarTitleText

internal val topAppBarTitle: @Composable () -> Unit = {
        TopAppBarTitleText(
            text = stringResource(R.string.item_view),
        )
    }
