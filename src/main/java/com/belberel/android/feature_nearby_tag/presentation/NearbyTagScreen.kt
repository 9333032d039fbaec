/*
 * Compose screen for scanning nearby BLE tags: it renders the view model's current state and sends
 * user actions back as NearbyTagEvent values through onEvent. Starting or stopping a scan passes
 * through a Dexter permission check and, if Bluetooth is off, a system enable request before
 * ToggleScan is sent. ToggleScan carries postActionAfterScan, which sends the scanned tags and the
 * current filter to GrandCentralService and raises a dialog. Local remembered flags decide which
 * dialogs render, while the timeUp and equipment-availability values from state are answered with
 * events after the screen acts on them.
 */
package com.belberel.android.feature_nearby_tag.presentation

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.belberel.android.R
import com.belberel.android.core.Constants
import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.SimpleAlertDialog
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.presentation.component.SimpleConfirmDialog
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.asString
import com.belberel.android.core.util.playDefaultSound
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.ChangeFilter
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.ChangeScanPeriod
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.EquipmentAvailabilityDone
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.NearbyTagDialogDismiss
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.TimeUpNotificationDone
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.ToggleScan
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.UpdateSearchTextState
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent.UpdateSearchWidgetState
import com.belberel.android.feature_nearby_tag.presentation.component.MainAppBar
import com.belberel.android.feature_nearby_tag.presentation.component.MyBottomBar
import com.belberel.android.feature_nearby_tag.presentation.component.NearbyTagList
import com.belberel.android.feature_nearby_tag.presentation.component.ScanPeriodDialog
import com.belberel.android.feature_nearby_tag.util.EquipmentAvailabilityType
import com.belberel.android.service.ActionCommand
import com.belberel.android.service.GrandCentralService
import com.belberel.android.ui.theme.FabColor
import com.belberel.android.ui.theme.PrimaryColor
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tag shared by every Timber call in this file.
 */
val LOG_TAG = Log.tag("NearbyTagScreen")

@Composable
fun NearbyTagScreen(
    navController: NavController,
    viewModel: NearbyTagViewModel,
    onEvent: (NearbyTagEvent) -> Unit
) {
    Timber.tag(LOG_TAG).i("NearbyTagScreen() called.")
    // Read again on every recomposition, so the callbacks built below see the state from the
    // composition that created them.
    val viewState: NearbyTagState = viewModel.viewState
    val context = LocalContext.current
    val resources = context.resources
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Resolved here because stringResource can only be called from a composable, not from the
    // permission listener or the launcher callback.
    val msgStartScan = stringResource(R.string.msg_start_scanning)
    val msgStopScan = stringResource(R.string.msg_stop_scanning)
    // Remembered so the scan-done dialog stays open across recompositions until its Close button
    // resets it.
    val showScanDoneDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Each SimpleBle is encoded by buildAuditTags into one string extra, and the filter is added
    // alongside it, before the service is started with ACTION_SCAN_TAG.
    val postActionAfterScan = { bleList: List<SimpleBle>, viewFilter: String ->
        // Background Scanning
        val intent = Intent(context, GrandCentralService::class.java)
        intent.action = ActionCommand.ACTION_SCAN_TAG.toString()
        intent.putExtra(Constants.SCAN_TAG_BLE_LIST_KEY, bleList.buildAuditTags())
        intent.putExtra(Constants.SCAN_TAG_VIEW_FILTER_KEY, viewFilter)
        context.startService(intent)

        // Show alert dialog displaying service activities
        showScanDoneDialog.value = true
    }

    val onChangeFilter = { onEvent(ChangeFilter) }

    val showChangeScanPeriodDialog = remember { mutableStateOf(false) }
    val onChangeScanPeriod = { showChangeScanPeriodDialog.value = true }
    // A result equal to INVALID_SCAN_PERIOD sends no event, but the dialog closes in both cases.
    val onConfirmChangeScanPeriod = { scanPeriod: Int ->
        if (scanPeriod != Constants.INVALID_SCAN_PERIOD) {
            scope.launch {
                onEvent(ChangeScanPeriod(scanPeriod))
            }
        }
        showChangeScanPeriodDialog.value = false
    }

    val showAppSettingsDialog = remember { mutableStateOf(false) }
    // Multiple permissions
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    } else {
        listOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
    // Receives the result of the system Bluetooth-enable request. Only RESULT_OK goes on to toggle
    // the scan, so cancelling leaves the scan state unchanged.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Turn on scan automatically if we just changed from disabled to enabled.
            scope.launch {
                // The message reflects the state before the toggle: if scanning is false, "start"
                // is shown and ToggleScan then starts the scan.
                snackbarHostState.showSnackbar(if (viewState.scanning) msgStopScan else msgStartScan)
            }
            onEvent(ToggleScan(postActionAfterScan))
        }
    }
    // Rebuilt on each recomposition and only run when onToggleScan calls check().
    val permissionChecker = Dexter.withContext(context)
        .withPermissions(permissions)
        .withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // All permissions granted leads to the Bluetooth check. Any denial opens the
                // settings dialog instead of toggling.
                if (report.areAllPermissionsGranted()) {
                    // If Bluetooth is off, the toggle is deferred to the launcher callback, which
                    // runs only after the user enables it.
                    if (!viewModel.isBluetoothEnabled()) {
                        launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    } else {
                        scope.launch {
                            snackbarHostState.showSnackbar(if (viewState.scanning) msgStopScan else msgStartScan)
                        }
                        onEvent(ToggleScan(postActionAfterScan))
                    }
                } else {
                    showAppSettingsDialog.value = true
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken?
            ) {
                // Continues straight to the system permission prompt without showing a custom
                // rationale.
                token?.continuePermissionRequest()
            }
        })
        .withErrorListener { error ->
            Timber.tag(LOG_TAG).e(error.name)
        }

    // Shared by the app-bar button and the floating action button, so both go through the same
    // permission and Bluetooth path.
    val onToggleScan = { permissionChecker.check() }

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = PrimaryColor
    ) {
        Scaffold(
            topBar = {
                MainAppBar(
                    isEquipmentListNotEmpty = viewState.tagList.isNotEmpty(),
                    scanning = viewState.scanning,
                    filterType = viewState.filterType,
                    searchWidgetState = viewState.searchWidgetState,
                    searchTextState = viewState.searchTextState,
                    onTextChange = { newText -> onEvent(UpdateSearchTextState(newText)) },
                    onCloseClicked = { onEvent(UpdateSearchWidgetState(SearchWidgetState.CLOSED)) },
                    onSearchClicked = { newText -> Timber.tag(LOG_TAG).i("Searched Text: $newText") },
                    onSearchTriggered = { onEvent(UpdateSearchWidgetState(SearchWidgetState.OPENED)) },
                    onNavIconClick = { navController.popBackStack() },
                    onToggleScan = onToggleScan,
                    onChangeFilter = onChangeFilter,
                    onChangeScanPeriod = onChangeScanPeriod,
                )
            },
            bottomBar = {
                MyBottomBar(viewState.filterType, viewState.bleList, viewState.timeRemaining)
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            },
            floatingActionButton = {
                if (viewState.tagList.isNotEmpty()) {
                    // Only shown when tagList is not empty. Its icon switches between stop and
                    // play to match viewState.scanning.
                    FloatingActionButton(
                        onClick = onToggleScan,
                        shape = CircleShape,
                        containerColor = FabColor
                    ) {
                        Icon(
                            painterResource(id = if (viewState.scanning) R.drawable.ic_stop else R.drawable.ic_play),
                            null,
                            tint = Color.White
                        )
                    }
                }
            },
        ) { innerPadding ->
            NearbyTagList(
                paddingValues = innerPadding,
                bleList = viewState.bleList,
                filterType = viewState.filterType,
                searchTextState = viewState.searchTextState
            )
        }
    }
    // Observe
    observeTimeUp(viewState.timeUp, context, onEvent)
    // Reports whether the account has equipment, either by acknowledging it or by showing a
    // snackbar.
    EquipmentAvailabilityObserver(
        type = viewState.equipmentAvailabilityType,
        snackbarHostState = snackbarHostState,
        noEquipmentMessage = stringResource(R.string.msg_no_equipment_in_account),
        onEvent = onEvent
    )

    // Change Scan Period
    if (showChangeScanPeriodDialog.value) {
        // Opened from the app bar with the current period. It closes through
        // onConfirmChangeScanPeriod whatever the user picks.
        ScanPeriodDialog(viewState.scanPeriod, onConfirmChangeScanPeriod)
    }

    // Alert Dialog for service response displays
    if (showScanDoneDialog.value) {
        SimpleAlertDialog(
            message = resources.getString(R.string.msg_scan_done),
            btnLabel = resources.getString(R.string.close),
            onClick = { showScanDoneDialog.value = false }
        )
    }

    // Alert Dialog for error handling
    SimpleAlertDialogIfNecessary(
        error = viewState.error?.asString(resources) ?: "",
        showDialog = viewState.showDialog,
        onDismiss = {
            onEvent(NearbyTagDialogDismiss)
        }
    )

    // Alert Dialog for App Permission Settings
    if (showAppSettingsDialog.value) {
        // The dismiss button opens the app settings and the confirm button only closes the
        // dialog, so the labels match the actions in that reversed order.
        SimpleConfirmDialog(
            title = stringResource(R.string.confirm_title),
            message = stringResource(R.string.msg_grant_service, stringResource(R.string.app_name)),
            dismissBtnLabel = stringResource(R.string.btn_notification_alert_negative),
            dismissBtnOnClick = {
                showAppSettingsDialog.value = false

                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            },
            confirmBtnLabel = TextResource.fromStringId(R.string.btn_notification_alert_positive).asString(
                resources
            ),
            confirmBtnOnClick = {
                showAppSettingsDialog.value = false
            }
        )
    }
    
    // Drawn last so the loading indicator sits above the rest of the screen while isLoading is
    // true.
    Progressing(viewState.isLoading)
}

@Composable
private fun EquipmentAvailabilityObserver(
    type: EquipmentAvailabilityType,
    snackbarHostState: SnackbarHostState,
    noEquipmentMessage: String,
    onEvent: (NearbyTagEvent) -> Unit
) {
    // Remembered per composition of this observer, so the "no equipment" snackbar is shown at most
    // once while it stays composed.
    val showNoEquipmentMessage = remember { mutableStateOf(true) }
    // YES sends EquipmentAvailabilityDone directly during composition. NO sends no event and only
    // shows the message.
    if (type === EquipmentAvailabilityType.YES) {
        onEvent(EquipmentAvailabilityDone)
    } else if (type === EquipmentAvailabilityType.NO) {
        if (showNoEquipmentMessage.value) {
            // The Unit key runs the effect once while this branch stays composed. The flag is
            // cleared only after showSnackbar returns, which happens when the snackbar is
            // dismissed.
            LaunchedEffect(Unit) {
                snackbarHostState.showSnackbar(noEquipmentMessage)
                showNoEquipmentMessage.value = false
            }
        }
    }
}

// Play Sound when the time is up
private fun observeTimeUp(timeUp: Boolean, context: Context, onEvent: (NearbyTagEvent) -> Unit) {
    // Called directly during composition: when timeUp is true it plays the default sound and sends
    // TimeUpNotificationDone. The sound can repeat on later recompositions for as long as the
    // state keeps timeUp true.
    if (timeUp) {
        playDefaultSound(context)
        onEvent(TimeUpNotificationDone)
    }
}

/**
 * Encodes each tag as tagId|rssi|battery, dropping the battery part when batteryLevel is -1, and
 * joins the entries with ", ". For example, tag A at rssi -60 with battery 80 and tag B at rssi
 * -72 with battery -1 give "A|-60|80, B|-72". An empty list gives an empty string.
 */
private fun List<SimpleBle>.buildAuditTags(): String {
    return this.joinToString(", ") { ble ->
        if (ble.batteryLevel != -1) {
            "${ble.tagId}|${ble.rssi}|${ble.batteryLevel}"
        } else {
            "${ble.tagId}|${ble.rssi}"
        }
    }
}
