package com.belberel.android.core.util

/**
 * toString returns the wire value of the audit type, as EventCode does.
 */
enum class AuditType(private val auditType: String) {
    LOGOUT("LOGOUT"),
    ;

    override fun toString(): String {
        return auditType
    }
}
