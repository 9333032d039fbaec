/*
 * Carries one location report as immutable values: identity, a timestamp with time-zone details,
 * the GPS fix and whether it is valid, and battery, signal and satellite readings. Instances
 * compare by value.
 */
package com.belberel.android.core.data.remote.dto

data class LocationSharingPayload(
    val uuid: String,
    val type: String,
    val timestamp: Long,
    val timeZone: Float,
    val timeZoneDst: Boolean,
    val timeZoneAbbr: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speedKph: Double,
    val direction: Double,
    val accuracy: Float,
    val gpsTimestamp: Long,
    val isValidFix: Boolean,
    val batteryLevel: Int,
    val signalQuality: Int,
    val gpsSatellite: Int,
)
