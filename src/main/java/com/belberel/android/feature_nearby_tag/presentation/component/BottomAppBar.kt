/*
 * Draws a full-width bar, 56 dp tall and filled with the primary color, that shows one line of
 * white text: a formatted time and a tag count. The count depends on the active filter, and the
 * text is built from a string resource with both values filled in.
 */
package com.belberel.android.feature_nearby_tag.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belberel.android.R
import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.core.util.Time
import com.belberel.android.feature_nearby_tag.util.EquipmentStatusType
import com.belberel.android.feature_nearby_tag.util.FilterType
import com.belberel.android.ui.theme.PrimaryColor

@Composable
fun MyBottomBar(
    filterType: FilterType,
    bleList: List<SimpleBle>,
    timeRemaining: Long
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = PrimaryColor
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Under the over-10-days filter only tags with RED status are counted; every other filter
        // counts the whole list. For example, 5 tags with 2 RED give 2 under that filter and 5
        // otherwise, and an empty list gives 0.
        val countBles = when(filterType){
            FilterType.AT_LOC_GREATER_THAN_10_DAYS -> {
                bleList.count { it.color == EquipmentStatusType.RED }
            }
            else -> bleList.size
        }
        // The resource gets the formatted time as its first argument and the count as its second.
        // The time comes from Time.displayStopWatchTime with its flag set to true.
        Text(  // Menampilkan stopwatch
            text = stringResource(R.string.total_count_elapsed, Time.displayStopWatchTime(timeRemaining, true), countBles),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
