package com.belberel.android.feature_item_group_selection.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.TopAppBarTitleText

/**
 * Holds the top bar title as a single shared lambda, so callers reuse one composable value instead
 * of building a new one each time.
 */
internal object ComposableSingletonsTopAppBar {
  // Title content shown in the item group selection top app bar
  internal val title: @Composable () -> Unit = {
    TopAppBarTitleText(
      text = stringResource(R.string.select_item_groups)
    )
  }
}
