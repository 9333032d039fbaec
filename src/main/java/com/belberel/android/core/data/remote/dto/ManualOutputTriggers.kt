/*
 * Groups a required list of ManualOutput entries under a nullable uuid.
 */
package com.belberel.android.core.data.remote.dto

data class ManualOutputTriggers(
    val uuid: String? = "",
    val manualOutputs: List<ManualOutput>
)
