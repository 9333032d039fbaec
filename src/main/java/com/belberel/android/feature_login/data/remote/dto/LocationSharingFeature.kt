/*
 * Groups the fixed, user, minimum custom and maximum custom interval values for location sharing,
 * all as Long.
 */
package com.belberel.android.feature_login.data.remote.dto

data class LocationSharingFeature(
    val fixedInterval: Long,
    val userInterval: Long,
    val minCustomInterval: Long,
    val maxCustomInterval: Long
)
