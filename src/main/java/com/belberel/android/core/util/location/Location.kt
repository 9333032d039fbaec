package com.belberel.android.core.util.location

/**
 * The device's last fix as the app keeps it: coordinates rounded by the service, speed in m/s,
 * time in milliseconds; isValid tells whether the fix was fresh when it arrived.
 */
data class Location(
    val longitude: Double,
    val latitude: Double,
    val altitude: Double,
    val accuracy: Float,
    val bearing: Float,
    val speed: Float,
    val isValid: Boolean,
    val time: Long
)
