@file:JvmName("ItemDetailsDtoKt")

package com.belberel.android.core.data.remote.dto

import com.belberel.android.core.domain.model.BeaconItem

/**
 * Nullable text fields become empty strings and a missing DTC flag becomes false, so BeaconItem
 * never sees null for them; id, name, coordinates, nwts and outs pass through unchanged.
 */
fun MapItem.toBeaconItem(): BeaconItem {
    return BeaconItem(
        id = this.id,
        configId = this.uuid.orEmpty(),
        name = this.name,
        latitude = this.lat,
        longitude = this.lon,
        timestamp = this.fmtTs.orEmpty(),
        networkTimeStamp = this.nwts,
        gpsAge = this.gpsag.orEmpty(),
        stopDuration = this.stop.orEmpty(),
        country = this.cntry.orEmpty(),
        address = this.addr.orEmpty(),
        event = this.evnt.orEmpty(),
        itemIcon = this.icon.orEmpty(),
        speed = this.spd.orEmpty(),
        previousSpeed = this.pspd.orEmpty(),
        direction = this.dir.orEmpty(),
        driver = this.drvr.orEmpty(),
        outputs = this.outs,
        hasDtcError = this.j1939Dtc ?: false
    )
}
