/*
 * Renders one recent event as a clickable full-width row, with the two timestamp fields stacked on
 * the left and the event details on the right. Tapping anywhere in the row passes the whole
 * RecentEvent to onItemClicked. Optional detail lines are drawn only when their strings are
 * non-empty, so the row's height follows the data.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belberel.android.feature_item_view.data.remote.dto.RecentEvent

@Composable
fun RecentEventListItem(
    item: RecentEvent,
    onItemClicked: (RecentEvent) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onItemClicked(item) }.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.fmtDt,
                modifier = Modifier,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = item.fmtTs,
                modifier = Modifier,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // SpaceBetween puts this column at the far end of the row, and the start padding keeps at
        // least 16dp between it and the date column.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.evt,
                style = MaterialTheme.typography.bodySmall
            )

            // Empty strings are skipped rather than rendered, so no blank lines appear in the
            // column.
            if (item.scen.isNotEmpty())
                Text(
                    text = item.scen,
                    style = MaterialTheme.typography.bodySmall
                )

            if (item.addr.isNotEmpty())
                Text(
                    text = item.addr,
                    style = MaterialTheme.typography.bodySmall
                )

            // A non-empty value is wrapped in parentheses and bolded, so a value Gate appears as
            // (Gate).
            if (item.lmk.isNotEmpty())
                Text(
                    text = "(${item.lmk})",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
        }
    }
}
