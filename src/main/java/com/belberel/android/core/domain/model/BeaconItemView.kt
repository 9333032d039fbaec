/*
 * Holds one beacon event ready for display: most readings are preformatted strings, while the raw
 * network timestamp and coordinates stay numeric.
 */
package com.belberel.android.core.domain.model

import com.belberel.android.core.data.remote.dto.ManualOutputTriggers

/**
 * Manual output triggers are optional and default to null; the other fields must all be supplied.
 */
data class BeaconItemView(
    val id: Long,
    val uuid: String,
    val networkTimestamp: Long,
    val formattedTimestamp: String,
    val formattedGpsAge: String,
    val stopDuration: String,
    val country: String,
    val address: String,
    val eventDescription: String,
    val iconFilename: String,
    val speed: String,
    val postedSpeed: String,
    val direction: String,
    val driver: String,
    val manualOutputTriggers: ManualOutputTriggers? = null,
    val j1939Dtc: Boolean,
    val name: String,
    val lat: Double,
    val lon: Double
)
