/*
 * Holds one BLE tag reading: its group, name and tag id, plus mutable rssi, timestamp and count
 * fields.
 */
package com.belberel.android.core.domain.model

import com.belberel.android.feature_nearby_tag.util.EquipmentStatusType

/**
 * Defaults are 0 for rssi, timestamp and count, -1 for batteryLevel, and RED for color.
 */
data class SimpleBle(
    val group: String,
    val name: String,
    val tagId: String,
    var rssi: Int = 0,
    var timestamp: Long = 0,
    var count: Int = 0,
    var batteryLevel: Int = -1,
    val color: EquipmentStatusType = EquipmentStatusType.RED
)
