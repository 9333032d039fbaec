/*
 * One list entry, holding its tag, eqpt and status as strings.
 */
package com.belberel.android.feature_nearby_tag.data.remote.dto

data class Nrbtg(
    val tag: String,
    val eqpt: String,
    val status: String
)
