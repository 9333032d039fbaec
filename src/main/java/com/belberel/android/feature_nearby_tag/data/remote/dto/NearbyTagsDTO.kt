/*
 * Holds the list of Nrbtg entries carried inside a NearbyTagsSummary.
 */
package com.belberel.android.feature_nearby_tag.data.remote.dto

data class NearbyTagsDTO(
    val nrBtg: List<Nrbtg>
)
