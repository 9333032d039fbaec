/*
 * A single shared callback that ignores every call, for any `() -> Unit` parameter.
 */
package com.belberel.android.feature_map.presentation

object ShowBeaconItemNoOpAction : () -> Unit {
    override fun invoke() { }
}
