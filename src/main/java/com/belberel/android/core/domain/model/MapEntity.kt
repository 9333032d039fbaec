/*
 * Contract for named map items with a mutable position, an enabled flag and a visibility flag held
 * as Compose state.
 */
package com.belberel.android.core.domain.model

import androidx.compose.runtime.MutableState

interface MapEntity {
    val name: String
    var lat: Double
    var lon: Double
    var enabled: Boolean
    val visibleOnMap: MutableState<Boolean>
}
