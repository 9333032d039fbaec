/*
 * Drives a nearby-tag scan screen: it loads the user's tag list, runs a BLE scan limited by a
 * countdown, and keeps the matched devices in Compose state. UI events enter through onEvent and
 * become copies of viewState, so each change replaces the whole state object. startScan registers
 * a callback that parses each advertising payload, keeps only devices whose address is in the
 * loaded tag list, and merges them into bleList by equipment name. stopScan can be reached by a
 * toggle, by the timer finishing or by onCleared; it stops the scanner and hands bleList and the
 * filter name to the caller's postAction. A scan started before listTags has delivered tags adds
 * nothing, because matching needs tagList.
 */
package com.belberel.android.feature_nearby_tag.presentation

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.CountDownTimer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.PreferenceDatastore
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.Time
import com.belberel.android.core.util.UserSession
import com.belberel.android.core.util.ble.advertising.Bewhere
import com.belberel.android.core.util.ble.advertising.BewhereBuilder
import com.belberel.android.core.util.ble.advertising.Minew
import com.belberel.android.core.util.ble.advertising.MinewBuilder
import com.belberel.android.feature_nearby_tag.domain.BleManager
import com.belberel.android.feature_nearby_tag.domain.use_case.NearbyTagUseCases
import com.belberel.android.feature_nearby_tag.util.EquipmentAvailabilityType
import com.belberel.android.feature_nearby_tag.util.EquipmentStatusType
import com.belberel.android.feature_nearby_tag.util.FilterType
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser
import com.neovisionaries.bluetooth.ble.advertising.Eddystone
import com.neovisionaries.bluetooth.ble.advertising.IBeacon
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class NearbyTagViewModel @Inject constructor(
    private val userSession: UserSession,
    private val coreUseCases: CoreUseCases,
    private val nearbyTagUseCases: NearbyTagUseCases,
    private val bleManager: BleManager,
    private val adPayloadParser: ADPayloadParser,
    private val preferenceDatastore: PreferenceDatastore
) : ViewModel() {

    /**
     * Single source of UI state; it is only reassigned with copy, never mutated in place, so
     * Compose sees a new value on each change.
     */
    var viewState by mutableStateOf(NearbyTagState())
        private set

    /**
     * The postAction from the latest ToggleScan, kept so onCleared can still deliver results if
     * the ViewModel is destroyed mid-scan.
     */
    private var postActionBeforeClearIfScanning: ((List<SimpleBle>, String) -> Unit)? = null

    /**
     * At most one live countdown; startScan cancels any previous one before storing the new one
     * here.
     */
    private var timer: CountDownTimer? = null

    private var isBluetoothEnabled: Boolean = false

    init {
        // Registers the parsers so that adPayloadParser.parse can return Bewhere and Minew
        // structures, which the scan callback checks for alongside IBeacon and Eddystone.
        adPayloadParser.registerManufacturerSpecificBuilder(631, BewhereBuilder())
        adPayloadParser.registerBuilder(22, MinewBuilder())
        // Starts collecting tags at once; scan results can match only after tagList has been
        // filled from this flow.
        listTags()
        // Loads the stored period into state, which also sets timeRemaining to the full period
        // before any scan.
        changeScanPeriod(preferenceDatastore.getScanPeriod())
    }

    fun isBluetoothEnabled(): Boolean {
        return bleManager.isBluetoothEnabled()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(LOG_TAG).i("onCleared() called.")
        // Stops only when a scan is running and a postAction was recorded; otherwise clearing does
        // nothing beyond logging.
        postActionBeforeClearIfScanning?.takeIf { viewState.scanning }?.let {
            stopScan(it)
        }
    }

    fun onEvent(event: NearbyTagEvent) {
        when(event) {

            is NearbyTagEvent.ToggleScan -> {
                // Stored before toggling so that a later onCleared uses the same callback as this
                // scan.
                postActionBeforeClearIfScanning = event.postAction
                toggleScan(event.postAction)
            }

            is NearbyTagEvent.ChangeScanPeriod -> {
                changeScanPeriod(event.period)
            }

            is NearbyTagEvent.ChangeFilter -> {
                changeFilter()
            }

            is NearbyTagEvent.TimeUpNotificationDone -> {
                viewState = viewState.copy(timeUp = false)
            }

            is NearbyTagEvent.NearbyTagDialogDismiss -> {
                viewState = viewState.copy(showDialog = false, error = null)
            }
            is NearbyTagEvent.UpdateSearchTextState -> {
                updateSearchTextState(event.text)
            }
            is NearbyTagEvent.UpdateSearchWidgetState -> {
                updateSearchWidgetState(event.searchWidgetState)
            }

            is NearbyTagEvent.EquipmentAvailabilityDone -> {
                // Marks the availability notice as consumed; startScan and stopScan reset it the
                // same way.
                viewState = viewState.copy(
                    equipmentAvailabilityType = EquipmentAvailabilityType.NOT_AVAILABLE
                )
            }

        }
    }

    private fun updateSearchWidgetState(searchWidgetState: SearchWidgetState) {
        viewState = viewState.copy(searchWidgetState = searchWidgetState)
    }

    private fun updateSearchTextState(searchTextState: String) {
        viewState = viewState.copy(searchTextState = searchTextState)
    }

    private fun toggleScan(postAction: (List<SimpleBle>, String) -> Unit) {

        Timber.tag(LOG_TAG).i("toggleScan() called, scanning: ${viewState.scanning}")

        // The scanning flag alone decides the direction, so two quick toggles start and then stop
        // a scan.
        if (viewState.scanning) {
            stopScan(postAction)
        } else {
            startScan(postAction)
        }

    }

    private fun changeFilter() {
        viewState = viewState.copy(
            filterType =
            if (viewState.filterType == FilterType.AT_LOC_GREATER_THAN_10_DAYS) {
                FilterType.ALL
            } else {
                FilterType.AT_LOC_GREATER_THAN_10_DAYS
            })
    }

    private fun changeScanPeriod(period: Int) {
        // The save and the state update run in a coroutine, so viewState changes only after
        // setScanPeriod returns; a scan started in between still uses the old period.
        viewModelScope.launch {
            preferenceDatastore.setScanPeriod(period)
            viewState = viewState.copy(timeRemaining = period.toLong(), scanPeriod = period)
        }
    }

    private fun startScan(postAction: (List<SimpleBle>, String) -> Unit) {
        Timber.tag(LOG_TAG).i("startScan() called.")
        // Each new scan begins with an empty bleList, so counts from an earlier scan are not
        // carried over.
        viewState = viewState.copy(
            scanning = true,
            bleList = arrayListOf(),
            equipmentAvailabilityType = EquipmentAvailabilityType.NOT_AVAILABLE
        )

        val scanCallback: ScanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Unsupported models are dropped before any parsing or list copy is made.
                if (nearbyTagUseCases.checkSupportedBleModelUseCase(result)) {
                    result.scanRecord?.run {
                        // A copy of the list held in viewState; it is changed below and then set
                        // back through copy, so the new state differs from the old one.
                        val list = viewState.bleList.toMutableList()
                        // The address loses its colons before matching, e.g. "12:34:56:78:9A:BC"
                        // becomes "123456789ABC", which must equal a tag's tag field exactly.
                        val macAddress = result.device.address.replace(":", "")
                        val rssi = result.rssi
                        // Defaults kept when no recognised structure is found: battery -1 and type
                        // "U".
                        var batteryPercent = -1
                        var type = "U"

                        // learn what kind of BLE it is from the advertising data payload
                        for (adStructure in adPayloadParser.parse(bytes)) {
                            // The first Bewhere, Minew, IBeacon or Eddystone structure in payload
                            // order wins; other structures are skipped and the loop continues.
                            when(adStructure) {
                                is Bewhere -> {
                                    type = "B"
                                    batteryPercent = adStructure.batteryLevel
                                    break
                                }
                                is Minew -> {
                                    type = "M"
                                    batteryPercent = adStructure.batteryLevel
                                    break
                                }
                                is IBeacon -> {
                                    type = "I"
                                    break
                                }
                                is Eddystone -> {
                                    type = "E"
                                    break
                                }
                            }
                        }

                        // only add tag to the list if
                        // mac address is listed in tag list
                        viewState.tagList.firstOrNull {
                            // Here `this` becomes the matched tag, so eqpt and status below are
                            // read from the tag record, not from the scan.
                            it.tag == macAddress
                        }?.run {
                            // Entries are merged by equipment name, not by MAC, so two tags
                            // carrying the same eqpt update one row.
                            val foundTag = list.indices.firstOrNull { list[it].name == eqpt
                            }?.run {
                                // Replaces the entry with an updated copy; a row seen 3 times
                                // becomes count 4 with the latest RSSI, battery and time.
                                list[this] = list[this].copy().apply {
                                    batteryLevel = batteryPercent
                                    count++
                                    this.rssi = rssi
                                    timestamp = Time.now(true)
                                }
                            }

                            // A first sighting adds a row with count 1; status is upper-cased with
                            // Locale.ROOT to match an enum constant name, and valueOf throws if
                            // none matches.
                            if (foundTag == null) {
                                list.add(
                                    SimpleBle(
                                        group = type,
                                        name = eqpt,
                                        tagId = macAddress,
                                        rssi = rssi,
                                        timestamp = Time.now(true),
                                        count = 1,
                                        batteryLevel = batteryPercent,
                                        color = EquipmentStatusType.valueOf(
                                            status.uppercase(Locale.ROOT)
                                        )
                                    )
                                )
                            }

                            // Reached only for devices found in tagList; unmatched devices leave
                            // state untouched.
                            viewState = viewState.copy(bleList = list)
                        }
                    }
                }
            }
        }

        bleManager.registerScanCallback(scanCallback)
        bleManager.startScan()

        val countDownInterval = 1000L
        // scanPeriod is passed straight through as milliseconds, the same unit onTick writes back
        // into timeRemaining; for 30000, ticks arrive about every 1000 ms and the scan ends after
        // about 30 s.
        val millisInFuture = viewState.scanPeriod.toLong()

        // Cancelling first keeps an older timer from ticking into timeRemaining or calling
        // stopScan during the new scan.
        timer?.cancel()

        (object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // set scantime remaining
                viewState = viewState.copy(timeRemaining = millisUntilFinished)
            }
            override fun onFinish() {
                // When the countdown ends, the scan stops through the same path as a manual stop,
                // which also sets timeUp.
                stopScan(postAction)
            }
        }).apply {
            start()
        }.also {
            timer = it
        }

    }
    
    private fun stopScan(
        postAction: (List<SimpleBle>, String) -> Unit
    ) {
        // timeUp is set on every stop, manual or timed, and the results are delivered only
        // after the scanner has stopped.
        Timber.tag(LOG_TAG).i("stopScan() called. ${viewState.timeRemaining}")
        viewState = viewState.copy(
            scanning = false,
            timeUp = true,
            equipmentAvailabilityType = EquipmentAvailabilityType.NOT_AVAILABLE
        )
        timer?.cancel()
        bleManager.stopScan()
        // The filter goes out as its lowercased enum name, e.g. FilterType.ALL becomes "all".
        postAction(viewState.bleList, viewState.filterType.name.lowercase())
    }

    private fun listTags() {
        Timber.tag(LOG_TAG).i("listTags() called.")
        nearbyTagUseCases.listTagsUseCase(
            session = userSession,
            withEquipment = "yes",
        ).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A success with null data changes nothing, so isLoading stays as the Loading
                    // step set it.
                    result.data?.run {
                        // Availability is YES for a non-empty list and NO for an empty one, which
                        // tells the UI whether any tag can be matched.
                        viewState = viewState.copy(
                            isLoading = false,
                            tagList = this,
                            equipmentAvailabilityType = if (isNotEmpty()) EquipmentAvailabilityType.YES else EquipmentAvailabilityType.NO,
                            error = null
                        )
                    }
                }

                is Resource.Error -> {
                    // On the logout path, no dialog is shown and isLoading is left unchanged.
                    if (result.shouldLogout) {
                        coreUseCases.logoutUseCase.invoke(result.message)
                    } else {
                        viewState = viewState.copy(
                            isLoading = false,
                            showDialog = true,
                            error = result.message,
                        )
                    }
                }

                is Resource.Loading -> {
                    // Clears an earlier error so a retry does not keep showing the old message
                    // while loading.
                    viewState = viewState.copy(
                        isLoading = true,
                        error = null
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    companion object {
        /**
         * Shared tag for all Timber lines of this class.
         */
        private val LOG_TAG = Log.tag("NearbyTagViewModel")
    }
}
