/*
 * Shows the location-sharing frequency section of the settings screen: a title, a description, a
 * live value label, a slider and a battery warning. The slider works in the session's interval
 * divided by 60, and the chosen value is multiplied by 60 before it is sent back. Only releasing
 * the slider sends an event; dragging changes local state alone.
 */
package com.belberel.android.feature_settings.presentation.component

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.presentation.component.ListDivider
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_settings.presentation.SettingsEvent
import com.belberel.android.service.ActionCommand
import com.belberel.android.service.GrandCentralService
import com.belberel.android.ui.theme.DarkGray
import com.belberel.android.ui.theme.SettingsTitleColor
import kotlin.math.round
import kotlin.math.roundToInt

@Composable
fun ExtraDeluxeSettings(
    context: Context,
    userSession: UserSession,
    onEvent: (SettingsEvent) -> Unit
) {

    // A stored interval of zero falls back to the maximum, so a session with interval 0 and
    // maximum 600 starts the slider at 10.
    val frequencyInterval = if (userSession.customLocationSharingInterval == 0L) {
        userSession.maxCustomLocationSharingInterval
    } else {
        userSession.customLocationSharingInterval
    }

    // remember has no keys, so the position is computed once and later changes to the session do
    // not reset it while this stays composed.
    val sliderPosition = remember {
        mutableFloatStateOf(frequencyInterval / 60f)
    }

    ListDivider()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.setting_sharing_frequency),
            color = SettingsTitleColor,
            style = MaterialTheme.typography.titleMedium
        )

        Text(
            stringResource(R.string.location_sharing_frequency),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 16.dp),
            style = MaterialTheme.typography.titleSmall
        )
        // The label shows the position truncated to an integer.
        Text(
            text = stringResource(
                R.string.location_sharing_seekbar_progress,
                sliderPosition.floatValue.toInt()
            ),
            color = DarkGray,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
        )

        // steps is one less than the number of whole values in the range, so every whole number is
        // a stop: a maximum of 600 gives range 0..10, 9 steps and 11 stops. Values below the
        // minimum snap up to it: with a minimum of 120, dragging to 1 (60 < 120) sets 2.
        Slider(
            value = sliderPosition.floatValue,
            onValueChange = {
                sliderPosition.floatValue = if ((it * 60) < userSession.minCustomLocationSharingInterval) {
                    // Values below the minimum interval are raised to the minimum.
                    round(userSession.minCustomLocationSharingInterval / 60f)
                } else {
                    // round to a solid number in case of floating point numbers, eg: 2.00002.
                    round(it)
                }
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            valueRange = 0f..(userSession.maxCustomLocationSharingInterval / 60f),
            steps = (userSession.maxCustomLocationSharingInterval / 60f).roundToInt() - 1,
            onValueChangeFinished = {
                onEvent.invoke(
                    SettingsEvent.ChangeSharingInterval(sliderPosition.floatValue.toLong() * 60) {
                        // This lambda travels inside the event, and the intent it builds carries
                        // only the action, with no extras.
                        val intent =
                            Intent(context, GrandCentralService::class.java)
                        intent.action = ActionCommand.ACTION_CHANGE_LOCATION_SHARING_INTERVAL.toString()
                        context.startService(intent)
                    }
                )
            }
        )

        Text(
            text = stringResource(R.string.msg_location_sharing_battery_drainage_warning),
            color = DarkGray,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
