/*
 * Declares the source the tag-list use case calls to fetch a dealer's nearby-tag summary.
 */
package com.belberel.android.feature_nearby_tag.domain.repository

import com.belberel.android.feature_nearby_tag.data.remote.dto.NearbyTagsSummary

interface NearbyTagRepository {

    suspend fun listTags(
        authorization: String,
        dealer: String,
        withEquipment: String
    ): NearbyTagsSummary
}
