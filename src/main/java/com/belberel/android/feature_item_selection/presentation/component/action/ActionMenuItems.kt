/*
 * Returns a one-entry list holding an always-shown search icon whose click runs onSearchClicked.
 * It must be called from composition because stringResource reads the title from the current
 * resources.
 */
package com.belberel.android.feature_item_selection.presentation.component.action

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionMenuItem

@Composable
fun createItemActionMenuItems(onSearchClicked: () -> Unit): List<ActionMenuItem.IconMenuItem.AlwaysShown> {
    return mutableListOf(
        ActionMenuItem.IconMenuItem.AlwaysShown(
            title = stringResource(R.string.search),
            null,
            onClick = onSearchClicked,
            icon = Icons.Filled.Search
        )
    )
}
