/*
 * Animates the camera so the bounds box fills the view with a 40-pixel margin, then moves it
 * straight to zoom 18 if the fit came out at 18 or closer.
 */
package com.belberel.android.feature_map.presentation

import com.belberel.android.core.Constants
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import timber.log.Timber

suspend fun animateToBestFit(
    cameraPositionState: CameraPositionState,
    latLngBounds: LatLngBounds,
    gMap: GoogleMap
) {
    val padding = 40
    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
        latLngBounds,
        padding
    )
    // The animation suspends until it finishes, so the zoom read below is the fitted zoom.
    cameraPositionState.animate(cameraUpdate)
    Timber.tag(LOG_TAG).i("BestFitObserver() called, gmap.cameraPosition.zoom: ${gMap.cameraPosition.zoom}")
    // Cap the zoom so a tight bounds box doesn't zoom in too far
    if (gMap.cameraPosition.zoom >= Constants.MAXZOOMLEVEL){
        gMap.moveCamera(CameraUpdateFactory.zoomTo(Constants.MAXZOOMLEVEL))
    }
}
