/*
 * Holds one shared composable lambda that draws the localized group page title through
 * TopAppBarTitleText, so callers reuse one instance.
 */
package com.belberel.android.feature_item_group.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.TopAppBarTitleText

object ComposableSingletons {
  internal val title: @Composable () -> Unit = {
    TopAppBarTitleText(stringResource(R.string.group_page))
  }
}
