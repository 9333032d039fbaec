/*
 * Holds the cancel button label and the title of the scanning period dialog as lambdas stored in
 * an object, so each lambda is created once and reused.
 */
package com.belberel.android.feature_nearby_tag.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belberel.android.R

// Shared composable lambdas used by the scanning period dialog
internal object ComposableSingletonsScanPeriodDialogKt {
	/**
	 * The RowScope receiver lets this lambda be passed where button content is expected.
	 */
	val cancelButtonText: @Composable RowScope.() -> Unit = {
		Text(
			text = stringResource(R.string.msg_cancel)
		)
	}

	val title: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.title_scanning_period),
			style = MaterialTheme.typography.titleLarge
		)
	}
}
