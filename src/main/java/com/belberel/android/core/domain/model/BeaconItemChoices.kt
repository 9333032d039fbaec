/*
 * Bundles candidate beacon items with a maximum selection count, which nothing here enforces.
 */
package com.belberel.android.core.domain.model

data class BeaconItemChoices(
    val beaconItems: List<BeaconItem>,
    val maxSelectedBeaconItems: Long
)
