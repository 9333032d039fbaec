/*
 * Equipment record from the server; the optional text fields are nullable, and toEquipment
 * replaces any null with an empty string.
 */
package com.belberel.android.core.data.remote.dto

data class EquipmentDTO(
    val id: Long,
    val name: String,
    val lat: Double,
    val lon: Double,
    val status: String,
    val typ: String,
    val tmloc: String? = "",
    val tmslc: String? = "",
    val btlvl: String? = "",
    val addr: String? = "",
    val tag: String? = "",
    val lscan: String? = ""
)
