/*
 * Keeps one title composable in an object for reuse; calling it renders the select_items string
 * resource through TopAppBarTitleText.
 */
package com.belberel.android.feature_item_selection.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.core.presentation.component.TopAppBarTitleText

public object ComposableSingletonsTopAppBarKt {
  internal val title: @Composable () -> Unit = @Composable {
    TopAppBarTitleText(text = stringResource(R.string.select_items))
  }
}
