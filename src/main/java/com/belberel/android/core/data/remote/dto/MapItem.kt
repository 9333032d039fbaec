/*
 * Describes one map entry with its id, name and coordinates; most other fields are nullable
 * strings, and outs and j1939Dtc are optional.
 */
package com.belberel.android.core.data.remote.dto

/**
 * Only id, name, lat, lon and nwts have no defaults, so every constructor call must supply them.
 */
data class MapItem(
    val id: Long,
    val uuid:String?="",
    val name: String,
    val lat: Double,
    val lon: Double,
    val fmtTs:String?="",
    val nwts: Long,
    val gpsag :String?="",
    val stop: String?="",
    val cntry:String?="",
    val addr: String?="",
    val evnt: String?="",
    val icon: String?="",
    val spd: String?="",
    val pspd: String?="",
    val dir: String?="",
    val drvr: String?="",
    val outs:ManualOutputTriggers? = null,
    val j1939Dtc: Boolean? = false
)
