/*
 * Asks the user in a yes/no confirm dialog whether to share location at the feature's fixed
 * interval. The answer is sent as UpdateLocationSharingSettings with true or false and a null
 * second argument.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.SimpleConfirmDialog
import com.belberel.android.feature_login.data.remote.dto.LocationSharingFeature
import com.belberel.android.feature_login.presentation.LoginEvent
import kotlin.math.roundToInt

@Composable
fun BasicLocationSharingSettingsDialog(
    locationSharingFeature: LocationSharingFeature,
    onEvent: (LoginEvent) -> Unit
) {
    SimpleConfirmDialog(
        message = stringResource(R.string.msg_location_sharing_session_for_fixed_interval,
            (locationSharingFeature.fixedInterval / 60f).roundToInt()
        ),
        confirmBtnLabel = stringResource(R.string.msg_yes),
        confirmBtnOnClick = { onEvent(LoginEvent.UpdateLocationSharingSettings(true, null)) },
        dismissBtnLabel = stringResource(R.string.msg_no),
        dismissBtnOnClick = { onEvent(LoginEvent.UpdateLocationSharingSettings(false, null)) }
    )
}
