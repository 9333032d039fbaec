/*
 * Location sharing statuses whose toString gives the short code, e.g. INTERVAL_CHANGE gives
 * "intc".
 */
package com.belberel.android.core.util

enum class LocationSharingStatusType(private val type: String) {
    ON("on"),
    OFF("off"),
    INTERVAL_CHANGE("intc"),
    ;

    override fun toString(): String {
        return type
    }
}
