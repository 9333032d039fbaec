/*
 * Holds the same seventeen fields as LocationSharingPayload, in the same order, and adds interval
 * as the last field. Because both are data classes, their component functions line up for those
 * first seventeen fields.
 */
package com.belberel.android.core.data.remote.dto

data class LocationSharingStatusPayload(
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
    val interval: Int,
)
