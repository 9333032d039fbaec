/*
 * Shows a confirm dialog where the user picks a location-sharing interval with a slider and
 * reports the choice through onEvent. The feature's intervals are divided by 60 to get slider
 * values, and the slider position is kept in remembered float state. Moves below minCustomInterval
 * are clamped up to it, and other moves are rounded to whole units. Either button multiplies the
 * position back by 60 and sends LoginEvent.UpdateLocationSharingSettings, with enabled
 * true for yes and false for no.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.presentation.component.ComposableConfirmDialog
import com.belberel.android.feature_login.data.remote.dto.LocationSharingFeature
import com.belberel.android.feature_login.presentation.LoginEvent
import kotlin.math.round
import kotlin.math.roundToInt

@Composable
fun DeluxeLocationSharingSettingsDialog(
    locationSharingFeature: LocationSharingFeature,
    onEvent: (LoginEvent) -> Unit
) {
    // A userInterval of 0 counts as unset, so the slider starts at maxCustomInterval: with max
    // 3600 the start is 60.
    val interval: Long =
        if (locationSharingFeature.userInterval == 0L) locationSharingFeature.maxCustomInterval
        else locationSharingFeature.userInterval
    // The starting value is computed only once, so a later change to locationSharingFeature does
    // not move the slider.
    val sliderPosition: MutableFloatState =
        remember { mutableFloatStateOf(interval / 60f) }
    // The range starts at 0, but onValueChange never keeps a value under minCustomInterval / 60.
    val range: ClosedFloatingPointRange<Float> = 0f..(locationSharingFeature.maxCustomInterval / 60f)
    // Steps count the stops between the two ends: max 3600 gives range 0..60 and 59 steps, so
    // there are 61 whole-unit positions.
    val steps: Int = ((locationSharingFeature.maxCustomInterval / 60f).roundToInt() - 1).coerceAtLeast(0)
    // Both buttons send the current position times 60, so "no" still submits the slider value.
    // toLong truncates, so an untouched start of 1.5 is sent as 60.
    ComposableConfirmDialog(
        message = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(id = R.string.msg_location_sharing_session_for_custom_interval))
                // toInt truncates: a start interval of 90 gives 1.5, shown as 1 until the user
                // drags.
                Text(
                    text = stringResource(
                        R.string.location_sharing_seekbar_text,
                        sliderPosition.value.toInt()
                    ),
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 16.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .align(alignment = Alignment.CenterHorizontally)
                )
                // With minCustomInterval 300, dragging to 2.4 gives 144 < 300, so the value is set
                // to 5. Dragging to 7.6 rounds to 8.
                Slider(
                    value = sliderPosition.value,
                    onValueChange = {
                        sliderPosition.value = if (it * 60 < locationSharingFeature.minCustomInterval)
                            round(locationSharingFeature.minCustomInterval / 60f)
                        else
                            round(it)
                    },
                    valueRange = range,
                    steps = steps
                )
                Text(
                    text = stringResource(id = R.string.msg_location_sharing_battery_drainage_warning),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        },
        confirmBtnLabel = stringResource(id = R.string.msg_yes),
        confirmBtnOnClick = {
            onEvent(
                LoginEvent.UpdateLocationSharingSettings(
                    enabled = true,
                    intervalInSeconds = sliderPosition.value.toLong() * 60
                )
            )
        },
        dismissBtnLabel = stringResource(id = R.string.msg_no),
        dismissBtnOnClick = {
            onEvent(
                LoginEvent.UpdateLocationSharingSettings(
                    enabled = false,
                    intervalInSeconds = sliderPosition.value.toLong() * 60
                )
            )
        }
    )
}
