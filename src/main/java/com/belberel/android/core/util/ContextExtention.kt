/*
 * Checks whether both coarse and fine location permissions are granted, and whether the GPS or
 * network location provider is switched on.
 */
package com.belberel.android.core.util

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Returns false when only coarse (approximate) location is granted.
 */
fun Context.hasLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
}

/**
 * True when the GPS or the network location provider is switched on.
 */
fun isLocationEnabled(context: Context): Boolean {
    // The provider switches are read on each call, so the result reflects settings at call time.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
