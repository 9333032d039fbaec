/*
 * Splits a list of action items between icon buttons shown directly and a dropdown behind an
 * overflow button. The caller owns the menu's open state through isExpanded and toggles it via
 * onClick, while this code only closes it, on dismissal or after an overflow item is picked.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val overflowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = "Overflow",
        tint = Color.White,
    )
}

/**
 * Shows the first maxVisibleItems icon items (AlwaysShown before ShownIfRoom) in the bar and the
 * rest in an overflow menu; onClick is the overflow button's action, which toggles isExpanded.
 */
@Composable
fun ActionsMenu(
    items: List<ActionMenuItem>,
    isExpanded: MutableState<Boolean>,
    onClick: () -> Unit,
    maxVisibleItems: Int
) {
    val alwaysShown = items.filterIsInstance<ActionMenuItem.IconMenuItem.AlwaysShown>()
    val ifRoom = items.filterIsInstance<ActionMenuItem.IconMenuItem.ShownIfRoom>()
    // AlwaysShown items come first, so ShownIfRoom ones are cut before them: with 2 AlwaysShown, 3
    // ShownIfRoom and maxVisibleItems 3, both AlwaysShown and the first ShownIfRoom appear. A
    // negative maxVisibleItems makes take throw.
    val shown = (alwaysShown + ifRoom).take(maxVisibleItems)
    // Every item not shown goes to the overflow in its original order, including items of neither
    // icon subtype; membership is checked by equality.
    val overflow = items.filter { it !in shown }

    shown.forEach { item ->
        IconButton(onClick = item.onClick, enabled = item.enabled) {
            Icon(imageVector = item.icon, contentDescription = item.contentDescription, tint = Color.White)
        }
    }
    // No overflow button or menu is emitted when every item fits.
    if (overflow.isNotEmpty()) {
        IconButton(onClick = onClick, content = overflowIcon)
        DropdownMenu(expanded = isExpanded.value, onDismissRequest = { isExpanded.value = false }) {
            // Each entry closes the menu before running its action.
            overflow.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.title) },
                    enabled = item.enabled,
                    onClick = {
                        isExpanded.value = false
                        item.onClick()
                    }
                )
            }
        }
    }
}
