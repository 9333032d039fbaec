/*
 * Builds the action bar entries for the item group selection screen: one always-shown search icon
 * whose click runs the caller's callback. Because it is composable, the title is read from string
 * resources during composition.
 */
package com.belberel.android.feature_item_group_selection.presentation.component.action

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionMenuItem

/**
 * Can only be called from inside a composition, since stringResource reads the current resources,
 * and each call returns a new list.
 */
@Composable
fun itemGroupSelectionActionMenuItems(
    onSearchClicked: () -> Unit,
): List<ActionMenuItem.IconMenuItem.AlwaysShown> = mutableListOf(
    ActionMenuItem.IconMenuItem.AlwaysShown(
        title = stringResource(R.string.search),
        contentDescription = null,
        icon = Icons.Filled.Search,
        onClick = onSearchClicked,
    )
)
