/*
 * Holds a named position with its accuracy; visibleOnMap is a plain Boolean that defaults to
 * false.
 */
package com.belberel.android.core.domain.model

data class Me(
    var accuracy: Double,
    val name: String,
    var lat: Double,
    var lon: Double,
    var visibleOnMap: Boolean = false
)
