/*
 * Opens the item view screen for a tapped beacon marker, passing the whole item to that screen as
 * one segment of the navigation route.
 */
package com.belberel.android.feature_map.presentation

import android.net.Uri
import androidx.navigation.NavController
import com.belberel.android.core.domain.model.BeaconItem
import com.belberel.android.core.domain.model.toBeaconItemView
import com.belberel.android.core.presentation.ScreenRoutes
import com.google.gson.Gson
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showBeaconItemMarker(
    markerState: MarkerState,
    navController: NavController,
    gson: Gson,
    beaconItem: BeaconItem
) {
    // Closes the marker's info window before leaving the map screen.
    markerState.hideInfoWindow()
    // The item is serialized to JSON and URL-encoded on the IO dispatcher to be passed as a route argument.
    navController.navigate(
        ScreenRoutes.ItemViewScreen.route + "/" + withContext(Dispatchers.IO) {
            // Encoding turns slashes, braces and quotes in the JSON into escapes, so the whole
            // object stays a single path segment of the route.
            Uri.encode(
                gson.toJson(beaconItem.toBeaconItemView())
            )
        }
    )
}
