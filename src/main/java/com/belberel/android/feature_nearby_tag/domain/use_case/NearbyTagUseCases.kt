/*
 * Bundles the BLE model check and tag-list use cases into one object.
 */
package com.belberel.android.feature_nearby_tag.domain.use_case

data class NearbyTagUseCases(
    val checkSupportedBleModelUseCase: CheckSupportedBleModelUseCase,
    val listTagsUseCase: ListTagsUseCase
)
