/*
 * Groups a uuid, timestamp, tags, viewFilter and coordinates into one payload.
 */
package com.belberel.android.core.data.remote.dto

data class ScanTagAuditPayload(
    val uuid: String,
    val timestamp: Long,
    val tags: String,
    val viewFilter: String,
    val lat: Double,
    val lon: Double
)
