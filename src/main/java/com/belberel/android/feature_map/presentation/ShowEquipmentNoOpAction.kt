/*
 * A stateless singleton that does nothing when invoked, passed wherever a `() -> Unit` is
 * required.
 */
package com.belberel.android.feature_map.presentation

object ShowEquipmentNoOpAction : () -> Unit {
    override fun invoke() { }
}
