package com.belberel.android.feature_nearby_tag.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.core.presentation.component.TopAppBarTitleText

// Shared composable lambdas used by the nearby tags top app bar
internal object ComposableSingletonsTopAppBarKt {
	/**
	 * Title content for the nearby tags top app bar, held once so the same lambda is reused.
	 */
	val title: @Composable () -> Unit = {
		TopAppBarTitleText(stringResource(R.string.nearby_tags_title))
	}
}
