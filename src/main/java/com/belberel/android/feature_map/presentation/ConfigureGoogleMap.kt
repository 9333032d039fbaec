/*
 * Prepares a newly created map: it stores the map in the shared googleMap variable, sends a
 * MapIdle event with the current projection each time the camera stops, and applies the view
 * model's traffic setting.
 */
package com.belberel.android.feature_map.presentation

import com.google.android.gms.maps.GoogleMap
import timber.log.Timber

fun configureGoogleMap(
    map: GoogleMap,
    viewModel: MapViewModel,
    onEvent: (MapEvent) -> Unit
){
    googleMap = map // save object to global variable
    map.setOnCameraIdleListener {
        Timber.tag(LOG_TAG).i("map.setOnCameraIdleListener() called.")
        onEvent(MapEvent.MapIdle(map.projection))
    }

    // ENABLE TRAFFIC
    map.isTrafficEnabled = viewModel.isTrafficEnabled
}
