/*
 * Maps an EquipmentDTO to the domain Equipment, copying every field and replacing null optional
 * strings with empty ones.
 */
@file:JvmName("EquipmentSummaryKt")

package com.belberel.android.core.data.remote.dto

import androidx.compose.runtime.mutableStateOf
import com.belberel.android.core.domain.model.Equipment

/**
 * visibleOnMap is wrapped in Compose mutable state and is true unless the caller passes false.
 */
fun EquipmentDTO.toEquipment(visibleOnMap: Boolean = true) = Equipment(
    id = this.id,
    status = this.status,
    typ = this.typ,
    tmloc = this.tmloc ?: "",
    tmslc = this.tmslc ?: "",
    btlvl = this.btlvl ?: "",
    addr = this.addr ?: "",
    tag = this.tag ?: "",
    lscan = this.lscan ?: "",
    name = this.name,
    lat = this.lat,
    lon = this.lon,
    visibleOnMap = mutableStateOf(visibleOnMap)
)
