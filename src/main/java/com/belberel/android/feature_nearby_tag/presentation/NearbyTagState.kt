/*
 * Holds one snapshot of the nearby-tag screen: scan flag and timing, fetched tags, scanned BLE
 * devices, the filter and search input, dialog visibility, and an optional error.
 */
package com.belberel.android.feature_nearby_tag.presentation

import com.belberel.android.core.Constants
import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.TextResource
import com.belberel.android.feature_nearby_tag.data.remote.dto.Nrbtg
import com.belberel.android.feature_nearby_tag.util.EquipmentAvailabilityType
import com.belberel.android.feature_nearby_tag.util.FilterType

/**
 * Every field has a default, so NearbyTagState() is a complete starting state with no error and
 * the search closed. bleList is a MutableList, so copy() passes on the same list instance, and
 * changing it changes every copy that shares it.
 */
data class NearbyTagState(
    val isLoading: Boolean = false,
    val scanning: Boolean = false,
    val timeRemaining: Long = 0,
    val startTime: Long = 0,
    val scanPeriod: Int = Constants.DEFAULT_SCAN_PERIOD,
    val timeUp: Boolean = false,
    val tagList: List<Nrbtg> = emptyList(),
    val equipmentAvailabilityType: EquipmentAvailabilityType = EquipmentAvailabilityType.NOT_AVAILABLE,
    val bleList: MutableList<SimpleBle> = mutableListOf(),
    val filterType: FilterType = FilterType.ALL,
    val searchWidgetState: SearchWidgetState = SearchWidgetState.CLOSED,
    val searchTextState: String = "",
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false
)
