/*
 * Bundles everything the map screen shows into one data class whose defaults describe the starting
 * screen: not loading, traffic off, equipment shown, search closed with empty text, and no
 * selection, target or error.
 */
package com.belberel.android.feature_map.presentation

import com.belberel.android.core.domain.model.BeaconItem
import com.belberel.android.core.domain.model.Equipment
import com.belberel.android.core.domain.model.MapEntity
import com.belberel.android.core.domain.model.Me
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.TextResource
import com.google.maps.android.compose.MapProperties

/**
 * Data class copy() is shallow, so every copied state shares the same selectedBeaconItems map
 * instance, and changing that map changes it for all of them.
 */
data class MapState(
    val isLoading: Boolean = false,
    val properties: MapProperties = MapProperties(),
    val selectedBeaconItems: MutableMap<Long, BeaconItem> = mutableMapOf(),
    val selectedEquipment: List<Equipment>? = null,
    val me: Me? = null,
    val isTrafficEnabled: Boolean = false,
    val equipmentVisibleOnMap: Boolean = true,
    val bestfit: Boolean = false,
    val mapIdle: Boolean = false,
    val searchWidgetState: SearchWidgetState = SearchWidgetState.CLOSED,
    val searchTextState: String = "",
    val targetMarkerOnMap: MapEntity? = null,

    val refreshError: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false,
)
