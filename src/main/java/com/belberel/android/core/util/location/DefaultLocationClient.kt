/*
 * Checks its preconditions each time the flow is collected, then forwards fused location fixes
 * until the collector cancels.
 */
package com.belberel.android.core.util.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.belberel.android.core.exception.LocationException
import com.belberel.android.core.util.hasLocationPermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Fixes from the fused location provider. The flow fails with LocationException when the
 * permission is missing or no location provider is on.
 */
class DefaultLocationClient(
    private val context: Context,
    private val client: FusedLocationProviderClient
) : LocationClient {

    /**
     * The permission is checked at runtime through hasLocationPermission, so the static lint check
     * is silenced.
     */
    @SuppressLint("MissingPermission")
    override fun getLocationUpdate(intervalMs: Long, minDistance: Float): Flow<android.location.Location> =
        callbackFlow {
            // Runs at collection, not when getLocationUpdate is called. A throw here fails the
            // flow before any request is made.
            if (!context.hasLocationPermission()) {
                throw LocationException("Missing location permission")
            }
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either provider is enough; the flow fails only when GPS and network are both off.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                throw LocationException("GPS and network location are disabled")
            }
            // For example, 10000 ms and 50f ask for high-accuracy fixes about every 10 seconds,
            // held back until the device has moved 50 meters.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, intervalMs)
                .setMinUpdateDistanceMeters(minDistance)
                .build()
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // A result may batch several fixes. Only the newest is sent, and an empty
                    // batch sends nothing.
                    result.locations.lastOrNull()?.let { launch { send(it) } }
                }
            }
            // Callbacks arrive on the main thread's looper.
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
            awaitClose { client.removeLocationUpdates(callback) }
        }
}
