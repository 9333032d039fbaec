/*
 * Event types whose toString returns the stored code, which for every constant equals its name.
 */
package com.belberel.android.core.util

enum class EventCode(private val eventCode: String) {
    EQUIPMENT_TAG_SCAN("EQUIPMENT_TAG_SCAN"),
    USER_LOCATION_SHARING_STATUS("USER_LOCATION_SHARING_STATUS"),
    USER_LOCATION_REPORT("USER_LOCATION_REPORT"),
    USER_SCHEDULED_REST_REQUEST("USER_SCHEDULED_REST_REQUEST"),
    USER_AUDIT("USER_AUDIT"),
    LOGOUT("LOGOUT"),
    ;

    override fun toString(): String {
        return eventCode
    }
}
