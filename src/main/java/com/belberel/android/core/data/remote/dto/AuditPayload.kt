/*
 * Holds a uuid, a type string and a Long timestamp.
 */
package com.belberel.android.core.data.remote.dto

data class AuditPayload(
    val uuid: String,
    val type: String,
    val timestamp: Long
)
