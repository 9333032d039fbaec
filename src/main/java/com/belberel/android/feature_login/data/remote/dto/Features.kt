/*
 * Holds the feature settings returned with a login response; location sharing settings are
 * required here.
 */
package com.belberel.android.feature_login.data.remote.dto

data class Features(
    val locationSharingFeature: LocationSharingFeature
)
