/*
 * Availability values convert to Int by declaration order: NOT_AVAILABLE 0, NO 1, YES 2.
 */
package com.belberel.android.feature_nearby_tag.util

enum class EquipmentAvailabilityType {
    NOT_AVAILABLE,
    NO,
    YES;

    fun toInt(): Int = ordinal
}
