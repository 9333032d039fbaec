/*
 * Declares the device and session state a profile exposes. Connectivity, airplane-mode, location
 * and foreground flags are Compose MutableState, so UI that reads them recomposes when they
 * change, alongside fixed identity, time-zone, app and device details.
 */
package com.belberel.android.core.util

import androidx.compose.runtime.MutableState
import com.belberel.android.core.util.location.Location

interface Profile {

    val locationServiceOn: MutableState<Boolean>
    val networkConnectivityOn: MutableState<Boolean>
    var airplaneModeOn: MutableState<Boolean>

    val myLocation: MutableState<Location?>
    var location: Location?

    var batteryPercentage: Int

    val uuid: String

    val timeZone: Double
    val observedDaylightSaving: Boolean
    val timeZoneAbbreviation: String
    val timestamp: Long
    val isEmulator: Boolean

    val appVersion: String
    val osVersion: String
    val deviceManufacturer: String
    val deviceModel: String
    val carrierName: String
    var foreground: MutableState<Boolean>
}
