/*
 * Represents one piece of equipment that can be placed on a map through the MapEntity contract.
 */
package com.belberel.android.core.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Coordinates and enabled are mutable; visibleOnMap is Compose state, created fresh per instance.
 */
data class Equipment(
    val id: Long,
    val status: String,
    val typ: String,
    val tmloc: String,
    val tmslc: String,
    val btlvl: String,
    val addr: String,
    val tag: String,
    val lscan: String,
    override val name: String,
    override var lat: Double,
    override var lon: Double,
    override var enabled: Boolean = true,
    override var visibleOnMap: MutableState<Boolean> = mutableStateOf(true),
) : MapEntity
