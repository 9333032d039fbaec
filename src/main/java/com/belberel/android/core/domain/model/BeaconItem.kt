package com.belberel.android.core.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.belberel.android.core.data.remote.dto.ManualOutputTriggers

/**
 * Domain representation of a beacon item placed on the map
 */
data class BeaconItem(
    val id: Long,
    val uuid: String,
    var networkTimestamp: Long,
    var formattedTimestamp: String,
    var formattedGpsAge: String,
    var stopDuration: String,
    var country: String,
    var address: String,
    var eventDescription: String,
    var iconFilename: String,
    var speed: String,
    var postedSpeed: String,
    var direction: String,
    var driver: String,
    var manualOutputTriggers: ManualOutputTriggers? = null,
    var j1939Dtc: Boolean,
    var checked : Boolean = false,
    override val name: String,
    override var lat: Double,
    override var lon: Double,
    override var enabled: Boolean = true,
    override val visibleOnMap: MutableState<Boolean> = mutableStateOf(true)
) : MapEntity

/**
 * Extension function to convert from [BeaconItem] domain model to [BeaconItemView] view model
 * @return BeaconItemView
 */
fun BeaconItem.toBeaconItemView(): BeaconItemView =
    BeaconItemView(
        id = id,
        name= name,
        uuid= uuid,
        networkTimestamp = networkTimestamp,
        formattedTimestamp = formattedTimestamp,
        formattedGpsAge = formattedGpsAge,
        stopDuration = stopDuration,
        country = country,
        address = address,
        eventDescription = eventDescription,
        iconFilename = iconFilename,
        speed = speed,
        postedSpeed = postedSpeed,
        direction = direction,
        driver = driver,
        manualOutputTriggers = manualOutputTriggers,
        j1939Dtc = j1939Dtc,
        lat = lat,
        lon = lon
    )
