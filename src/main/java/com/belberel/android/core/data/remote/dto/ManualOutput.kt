/*
 * Carries one output action with its type, output number, labels and the id and status of its
 * linked scenario.
 */
package com.belberel.android.core.data.remote.dto

data class ManualOutput(
    val actionId: Long,
    val type: String,
    val outputNum: Int,
    val pulseLabel: String,
    val toggleOnLabel: String,
    val toggleOffLabel: String,
    val scenarioId: Long,
    val scenarioStatus: String
)
