/*
 * Defines the closed set of actions the map screen can send to its handler, so a when over
 * MapEvent can cover every case without an else branch. Events that need data carry it as data
 * class fields, while actions without a payload are singleton objects matched by identity.
 */
package com.belberel.android.feature_map.presentation

import com.belberel.android.core.data.remote.dto.EquipmentDTO
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.location.Location
import com.google.android.gms.maps.Projection

/**
 * Sealed class that will be used to define all actions that we want our view to perform
 */
sealed class MapEvent {
    /**
     * The location is nullable, so a handler must accept an update whose location is null.
     */
    data class UpdateMyLocation(val location: Location?) : MapEvent()
    object ZoomInToTargetMapEntity : MapEvent()
    object ChangeMapType : MapEvent()
    object ToggleTraffic : MapEvent()
    object Logout : MapEvent()

    // Equipment related
    object ToggleEquipment : MapEvent()
    /**
     * Carries a list, so one selection can hold several equipment entries or none at all.
     */
    data class SelectEquipment(val equipment: List<EquipmentDTO>) : MapEvent()

    // Refresh operations
    object Refresh : MapEvent()
    object ResetRefreshError : MapEvent()

    // Map events
    data class MapIdle(val mapProjection: Projection) : MapEvent()
    data class MapScreenOnTop(val isOnTop: Boolean) : MapEvent()

    // Search bar events
    data class UpdateSearchWidgetState(val searchWidgetState: SearchWidgetState) : MapEvent()
    data class UpdateSearchTextState(val text: String) : MapEvent()
}
