/*
 * Draws one direction indicator for each entry in directionIndicators, labelled with how many
 * coordinates that direction holds. Tapping an indicator wraps those coordinates in MarkerState
 * objects and hands them to applyBestfitToMarker, together with the shared GoogleMap, camera state
 * and coroutine scope.
 */
package com.belberel.android.feature_map.presentation.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.belberel.android.feature_map.presentation.util.Direction
import com.belberel.android.feature_map.presentation.util.applyBestfitToMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.CoroutineScope

@Composable
fun BoxScope.ShowDirectionIndicators(
    googleMap: GoogleMap,
    directionIndicators: Map<Direction, List<LatLng>>,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState
) {
    // An empty map draws nothing. An entry with an empty list is still drawn, with the label "0".
    directionIndicators.forEach { (direction, coordinates) ->
        DirectionIndicator(
            direction,
            coordinates.size.toString()
        ) {
            // The states are built fresh on each tap and are used only to pass positions to the
            // best-fit helper.
            val markerStates = coordinates.map {
                MarkerState(position = it)
            }
            applyBestfitToMarker(
                googleMap = googleMap,
                coroutineScope = coroutineScope,
                cameraPositionState = cameraPositionState,
                markers = markerStates
            )
        }
    }
}
