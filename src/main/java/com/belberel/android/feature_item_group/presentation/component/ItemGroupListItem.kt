/*
 * Draws one tappable row for an item group, with its name passed through ucwords on the left and a
 * forward arrow on the right. A tap anywhere in the row hands the same group back through
 * onItemClick, leaving navigation to the caller.
 */
package com.belberel.android.feature_item_group.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belberel.android.core.data.remote.dto.ItemGrouping
import com.belberel.android.core.util.ucwords

@Composable
fun ItemGroupListItem(item: ItemGrouping, onItemClick: (ItemGrouping) -> Unit) {
  // clickable comes before padding, so the 16dp inset lies inside the touch area and the row's
  // edges also react to taps.
  Row(
      modifier = Modifier.fillMaxWidth()
          .clickable(
              onClick = fun() {
                onItemClick(item)
              })
          .padding(16.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
  ) {
    // weight(1f) lets a long name take the width left after the icon and wrap, keeping the arrow
    // from being pushed off the row.
    Text(
        text = item.name.ucwords(),
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.weight(1f)
    )
    // The arrow is decorative, so it has no content description. It stays vertically centered
    // while the text is top-aligned.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterVertically).size(24.dp)
    )
  }
}
