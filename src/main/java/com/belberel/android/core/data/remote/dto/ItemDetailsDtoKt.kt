/*
 * Converts a MapItem into the domain BeaconItem. The JvmName annotation fixes the Java-visible
 * class name that holds these top-level functions.
 */
@file:JvmName("ItemDetailsDtoKt")

package com.belberel.android.core.data.remote.dto

import com.belberel.android.core.domain.model.BeaconItem

fun MapItem.toBeaconItem(): BeaconItem {
    // Nullable strings become empty strings through orEmpty, and a null j1939Dtc becomes false, so
    // the BeaconItem never receives nulls for those fields; id, name, lat, lon, nwts and outs are
    // passed through unchanged.
    return BeaconItem(
        id = this.id,
        uuid = this.uuid.orEmpty(),
        name = this.name,
        lat = this.lat,
        lon = this.lon,
        formattedTimestamp = this.fmtTs.orEmpty(),
        networkTimestamp = this.nwts,
        formattedGpsAge = this.gpsag.orEmpty(),
        stopDuration = this.stop.orEmpty(),
        country = this.cntry.orEmpty(),
        address = this.addr.orEmpty(),
        eventDescription = this.evnt.orEmpty(),
        iconFilename = this.icon.orEmpty(),
        speed = this.spd.orEmpty(),
        postedSpeed = this.pspd.orEmpty(),
        direction = this.dir.orEmpty(),
        driver = this.drvr.orEmpty(),
        manualOutputTriggers = this.outs,
        j1939Dtc = this.j1939Dtc ?: false
    )
}
