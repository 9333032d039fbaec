/*
 * Renders one drawer entry from a DrawerItemInfo as a clickable surface holding an icon, a gap and
 * a title. A click passes the item's drawerOption, of whatever type T the caller chose, back
 * through onClick, so the row never decides what selecting it does. The icon, its description and
 * the title are all looked up from resource ids while composing.
 */
package com.belberel.android.feature_map.presentation.component.drawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Composable for a drawer menu item
 */
@Composable
fun <T> DrawerItem(
    item: DrawerItemInfo<T>,
    onClick: (T) -> Unit
) {
    // The Surface's onClick makes the whole fixed 250 dp wide area the touch target, and the
    // lambda captures this item so each row reports its own option.
    Surface(
        onClick = { onClick(item.drawerOption) },
        modifier = Modifier
            .width(250.dp)
            .padding(4.dp)
    ) {
        // Arrangement.Start keeps the icon and text packed at the left edge, and CenterVertically
        // lines up the 24 dp icon with the text's height.
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description comes from descriptionId rather than title, so accessibility
            // services can be given different wording from the visible label.
            Icon(
                painter = painterResource(id = item.drawableId),
                contentDescription = stringResource(id = item.descriptionId),
                modifier = Modifier.size(24.dp)
            )

            // This fixed 16 dp gap is the only spacing between the icon and the title.
            Spacer(modifier = Modifier.width(16.dp))

            // The text is not stretched to fill the row, so TextAlign.Center only centers wrapped
            // lines within the text's own width.
            Text(
                text = stringResource(id = item.title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
