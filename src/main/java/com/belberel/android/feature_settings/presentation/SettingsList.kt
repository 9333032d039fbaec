/*
 * Fills the settings Scaffold's content area with a lazy list. The first item is the location
 * section; the optional second item is ExtraDeluxeSettingsItem's content. The switch keeps its own
 * remembered state, seeded once from UserSession, and each toggle goes both to the view model and,
 * as an intent, to GrandCentralService.
 */
package com.belberel.android.feature_settings.presentation

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.util.UserSession
import com.belberel.android.service.ActionCommand
import com.belberel.android.service.GrandCentralService
import com.belberel.android.ui.theme.DarkGray
import com.belberel.android.ui.theme.SettingsTitleColor

/**
 * The location section: the sharing switch, which updates the session and starts or stops the
 * service's sharing, then the custom frequency slider when the interval is not fixed.
 */
@Composable
fun SettingsList(
    paddingValues: PaddingValues,
    userSession: UserSession,
    onEvent: (event: SettingsEvent) -> Unit
) {
    val context = LocalContext.current
    // remember without keys reads locationSharingEnabled only on first composition. After that,
    // the switch reflects its own taps rather than later changes to the session.
    val sharingEnabled = remember { mutableStateOf(userSession.locationSharingEnabled) }
    // Built on every recomposition, then invoked inside the list with the item scope.
    val extraDeluxeSettingsItem = ExtraDeluxeSettingsItem(context, userSession, onEvent)

    // The Scaffold's padding keeps the list clear of the top bar.
    LazyColumn(modifier = Modifier.padding(paddingValues)) {
        // The title, switch row and battery warning form one lazy item, so they always appear
        // together.
        item {
            Text(
                text = stringResource(R.string.setting_location),
                color = SettingsTitleColor,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(16.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.setting_sharing))
                // The local value flips first so the switch moves at once. The toggle event itself
                // carries no value.
                Switch(
                    checked = sharingEnabled.value,
                    onCheckedChange = { checked ->
                        sharingEnabled.value = checked
                        onEvent(SettingsEvent.ToggleLocationSharing)
                        context.startService(Intent(context, GrandCentralService::class.java).apply {
                            // The action follows the new checked value: true starts sharing, false
                            // stops it.
                            action = if (checked) ActionCommand.ACTION_START_LOCATION_SHARING.toString()
                            else ActionCommand.ACTION_STOP_LOCATION_SHARING.toString()
                        })
                    }
                )
            }
            Text(
                text = stringResource(R.string.setting_location_sharing_battery_drainage_warning),
                color = DarkGray,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(16.dp)
            )
        }
        // With a fixed interval, the list ends after the location item.
        if (!userSession.isFixedLocationSharingIntervalFeature) {
            // this is the LazyItemScope, handed to the item's content.
            item { extraDeluxeSettingsItem(this) }
        }
    }
}
