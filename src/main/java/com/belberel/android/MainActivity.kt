/*
 * Starts the app's only screen. On creation it asks for location permissions (and notification
 * permission on newer Android), sends the user to location settings if location services are off,
 * then builds the Compose UI. The UI wraps Navigation in the theme. Next to it sits a composable
 * that reads the profile's airplane-mode, location and network states on each composition. For a
 * logged-in user it posts or clears status-bar notifications and sets three activity-owned flags.
 * Three dialog composables read those flags to decide whether to show; each dialog's negative
 * button hides it and opens a system settings screen, and its positive button only hides it.
 */
package com.belberel.android

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.belberel.android.core.presentation.Navigation
import com.belberel.android.core.presentation.component.SimpleConfirmDialog
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.StatusBarNotification
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.asString
import com.belberel.android.core.util.isLocationEnabled
import com.belberel.android.core.util.LocalUserSession
import com.belberel.android.ui.theme.GPSFleetTrackerTheme
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * Tag passed to Timber for every log line from this class.
         */
        private val LOG_TAG = Log.tag("MainActivity")
    }

    /**
     * Its isLoggedIn value gates all notification and dialog logic in ConnectivityObservable.
     */
    @Inject
    lateinit var userSession: UserSession
    /**
     * Handed unchanged to Navigation; this class does not use it itself.
     */
    @Inject
    lateinit var gson:Gson
    /**
     * Assigned in onCreate before its first launch; being lateinit, any use before that throws.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Supplies the three MutableState flags for airplane mode, location service and network
     * connectivity that ConnectivityObservable reads.
     */
    @Inject
    lateinit var profile: Profile
    /**
     * Compose state owned by the activity. ConnectivityObservable and the dialog buttons set it,
     * and the matching Show...Dialog composable reads it, so a change recomposes that dialog.
     */
    private val showLocationDialog = mutableStateOf(false)
    private val showAirplaneDialog = mutableStateOf(false)
    private val showNetworkConnectivityDialog = mutableStateOf(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag(LOG_TAG).i("onCreate() called.")
        super.onCreate(savedInstanceState)
        // Registered here because activity-result launchers must be registered before the activity
        // is started; its result is ignored.
        val locationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) on, so older
        // versions request just the two location permissions.
        val perms =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }

        // The callback ignores the grant map. Whether or not anything was granted, it only checks
        // whether location services are switched on, and if not it opens the location settings
        // screen.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            if (!isLocationEnabled(this)) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                locationLauncher.launch(intent)
            }
        }
        // Runs on every onCreate, including after a configuration change recreates the activity.
        permissionLauncher.launch(perms)

        // Reading the profile states' values inside ConnectivityObservable subscribes it to them,
        // so toggling airplane mode, location or connectivity reruns its checks.
        setContent {
            ConnectivityObservable(
                userSession.isLoggedIn,
                profile.airplaneModeOn,
                profile.locationServiceOn,
                profile.networkConnectivityOn
            )
            ShowNoLocationDialog()
            ShowAirplaneModeOnDialog()
            ShowNoNetworkConnectivityDialog()
            GPSFleetTrackerTheme {
                CompositionLocalProvider(LocalUserSession provides UserSession) {
                    Navigation(
                        applicationContext,
                        profile,
                        gson
                    )
                }
            }

        }
    }

    /**
     * Only adds a log line after the default state saving; nothing extra is stored.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        Timber.tag(LOG_TAG).i("onSaveInstanceState() called.")
    }

    /**
     * The notification calls run as direct side effects of composition, so they repeat on every
     * recomposition of this function. With isLoggedIn false it only logs and leaves notifications
     * and flags as they were.
     */
    @Composable
    private fun ConnectivityObservable(
        isLoggedIn: Boolean,
        airplaneModeOn: MutableState<Boolean>,
        locationServiceOn: MutableState<Boolean>,
        networkConnectivityOn: MutableState<Boolean>
    ) {
        Timber.tag(LOG_TAG).i(
            "ConnectivityObservable() called, " +
                    "isLoggedIn: $isLoggedIn, " +
                    "airplaneModeOn: ${airplaneModeOn.value}, " +
                    "locationServiceOn: ${locationServiceOn.value}, " +
                    "networkConnectivityOn: ${networkConnectivityOn.value}"
        )
        if (isLoggedIn) {
            // Airplane mode on: post the airplane notification under AIRPLANEMODE_ID and show its
            // dialog. Airplane mode off: clear that notification and hide the dialog.
            if (airplaneModeOn.value) {
                StatusBarNotification.showStatusBarNotification(
                    this,
                    StatusBarNotification.addStatusBarNotification(
                        this,
                        stringResource(R.string.notification_title),
                        stringResource(R.string.statusbar_message_in_airplane_mode)
                    ), StatusBarNotification.AIRPLANEMODE_ID
                )
                showAirplaneDialog.value = true
            } else {
                StatusBarNotification.clearStatusBarNotification(
                    this,
                    StatusBarNotification.AIRPLANEMODE_ID
                )
                showAirplaneDialog.value = false
            }

            // Handled independently of airplane mode, so the location and airplane dialogs can
            // both be flagged at once.
            if (!locationServiceOn.value) {
                StatusBarNotification.showStatusBarNotification(
                    this,
                    StatusBarNotification.addStatusBarNotification(
                        application,
                        stringResource(R.string.notification_title),
                        stringResource(R.string.statusbar_message_location_svc_disabled)
                    ), StatusBarNotification.NO_LOCATION_SERVICES_ID
                )
                showLocationDialog.value = true
            } else {
                StatusBarNotification.clearStatusBarNotification(
                    this,
                    StatusBarNotification.NO_LOCATION_SERVICES_ID
                )
                showLocationDialog.value = false
            }

            // Network checks are skipped whenever airplane mode is on. Example: airplane on and
            // network off posts only the airplane notification; the network flag and notification
            // keep whatever state they had before.
            if (!networkConnectivityOn.value) {
                if (!airplaneModeOn.value) {
                    StatusBarNotification.showStatusBarNotification(
                        this,
                        StatusBarNotification.addStatusBarNotification(
                            this,
                            stringResource(R.string.notification_title),
                            stringResource(R.string.statusbar_message_no_connection)
                        ), StatusBarNotification.NO_NETWORK_CONNECTIVITY_ID
                    )
                    showNetworkConnectivityDialog.value = true
                }
            } else {
                // When connectivity returns while airplane mode is still on, the network
                // notification and flag are likewise left untouched until airplane mode is off.
                if (!airplaneModeOn.value) {
                    StatusBarNotification.clearStatusBarNotification(
                        this,
                        StatusBarNotification.NO_NETWORK_CONNECTIVITY_ID
                    )
                    showNetworkConnectivityDialog.value = false
                }
            }
        }
    }

    @Composable
    private fun ShowNoLocationDialog() {
        // The launcher is remembered only while the dialog is in composition, so it is registered
        // when the flag turns true and dropped when it turns false.
        if (showLocationDialog.value) {
            val locationLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            // The negative button hides the dialog and then opens location settings; the positive
            // button just hides it. ConnectivityObservable sets the flag true again on its next
            // recomposition while location stays off.
            SimpleConfirmDialog(
                title = stringResource(R.string.notification_no_connection_alert_title),
                message = stringResource(R.string.notification_alert_message_location_svc_disabled),
                dismissBtnLabel = stringResource(R.string.btn_notification_alert_negative),
                dismissBtnOnClick = {
                    showLocationDialog.value = false
                    locationLauncher.launch(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )
                },
                confirmBtnLabel = TextResource.fromStringId(R.string.btn_notification_alert_positive)
                    .asString(resources),
                confirmBtnOnClick = {
                    showLocationDialog.value = false
                }
            )
        }
    }

    @Composable
    private fun ShowAirplaneModeOnDialog() {
        // Same shape as ShowNoLocationDialog, but the negative button opens the airplane-mode
        // settings screen.
        if (showAirplaneDialog.value) {
            val airplaneLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            SimpleConfirmDialog(
                title = stringResource(R.string.notification_no_connection_alert_title),
                message = stringResource(R.string.notification_alert_message_in_airplane_mode),
                dismissBtnLabel = stringResource(R.string.btn_notification_alert_negative),
                dismissBtnOnClick = {
                    showAirplaneDialog.value = false
                    airplaneLauncher.launch(
                        Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
                    )
                },
                confirmBtnLabel = TextResource.fromStringId(R.string.btn_notification_alert_positive)
                    .asString(resources),
                confirmBtnOnClick = {
                    showAirplaneDialog.value = false
                }
            )
        }
    }

    @Composable
    private fun ShowNoNetworkConnectivityDialog() {
        // Same shape again; here the negative button opens the top-level system settings screen.
        if (showNetworkConnectivityDialog.value) {
            val settingsLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            SimpleConfirmDialog(
                title = stringResource(R.string.notification_no_connection_alert_title),
                message = stringResource(R.string.notification_alert_message_no_connection),
                dismissBtnLabel = stringResource(R.string.btn_notification_alert_negative),
                dismissBtnOnClick = {
                    showNetworkConnectivityDialog.value = false
                    settingsLauncher.launch(
                        Intent(Settings.ACTION_SETTINGS)
                    )
                },
                confirmBtnLabel = TextResource.fromStringId(R.string.btn_notification_alert_positive)
                    .asString(resources),
                confirmBtnOnClick = {
                    showNetworkConnectivityDialog.value = false
                }
            )
        }
    }

}
