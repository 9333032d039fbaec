/*
 * Renders one SimpleBle as a full-width padded list row with three lines: the name, the tagId, and
 * a line with the formatted timestamp, a signal-strength icon and the RSSI value. The icon is
 * picked from four drawables by RSSI thresholds. All text takes Material 3 typography from the
 * current theme, and only fields of the passed item are read.
 */
package com.belberel.android.feature_nearby_tag.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.core.util.Time

@Composable
fun SimpleBleListItem(item: SimpleBle) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = item.name,
            modifier = Modifier,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = item.tagId,
            modifier = Modifier,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(4.dp))
        Row {
            // Weight 1f gives the time text all the width left after the icon and the RSSI text,
            // which pushes those two to the end of the row.
            Text(
                text = Time.toTime(item.timestamp),
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                style = MaterialTheme.typography.bodySmall
            )
            Image(
                painter = when {
                    item.rssi >= -50 -> painterResource(R.drawable.ic_strength_full)
                    item.rssi in -69..-50 -> painterResource(R.drawable.ic_strength_half)
                    item.rssi in -79..-70 -> painterResource(R.drawable.ic_strength_quarter)
                    else -> painterResource(R.drawable.ic_strength_empty)
                },
                contentDescription = stringResource(R.string.msg_rssi_signal),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp, bottom = 4.dp),
                contentScale = ContentScale.Fit
            )
            // The RSSI number is passed as a format argument to the msg_rssi string resource, so
            // the resource decides how the value is worded.
            Text(
                text = stringResource(R.string.msg_rssi, item.rssi),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
