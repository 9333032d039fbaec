/*
 * Top-level response body of NearbyTagApi.listTags, wrapping one NearbyTagsDTO.
 */
package com.belberel.android.feature_nearby_tag.data.remote.dto

data class NearbyTagsSummary(
    val nearbyTagsDTO: NearbyTagsDTO
)
