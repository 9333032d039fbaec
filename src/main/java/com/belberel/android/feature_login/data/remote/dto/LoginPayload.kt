/*
 * Request body for login describing the device, its carrier and software, the time zone with
 * abbreviation and DST flag, a timestamp and uuid; deviceToken is optional and defaults to null.
 */
package com.belberel.android.feature_login.data.remote.dto

data class LoginPayload (
    val carrierName: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val osVersion: String,
    val softwareVersion: String,
    val timeZone: Double,
    val timeZoneAbbr: String,
    val timeZoneDst: Boolean,
    val timestamp: Long,
    val uuid: String,
    val deviceToken: String? = null
)
