/*
 * Pairs a tab title with the composable content shown for that tab.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.runtime.Composable

data class TabItem(
    val title: String,
    val screen: @Composable () -> Unit
)
