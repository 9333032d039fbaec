/*
 * Builds a one-entry action menu list holding an always-shown search icon whose click runs the
 * caller's callback.
 */
package com.belberel.android.feature_item_group.presentation.component.action

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionMenuItem

/**
 * This must be called from composition, because stringResource resolves the title there.
 */
@Composable
fun itemGroupActionMenuItems(
    onSearchClicked: () -> Unit,
): List<ActionMenuItem.IconMenuItem.AlwaysShown> = mutableListOf(
    ActionMenuItem.IconMenuItem.AlwaysShown(
        title = stringResource(R.string.search),
        contentDescription = null,
        icon = Icons.Filled.Search,
        onClick = onSearchClicked
    )
)
