/*
 * Implements NearbyTagRepository by handing listTags straight to NearbyTagApi with the same three
 * arguments, so the domain layer depends only on the repository interface.
 */
package com.belberel.android.feature_nearby_tag.data.repository

import com.belberel.android.feature_nearby_tag.data.remote.NearbyTagApi
import com.belberel.android.feature_nearby_tag.data.remote.dto.NearbyTagsSummary
import com.belberel.android.feature_nearby_tag.domain.repository.NearbyTagRepository
import javax.inject.Inject

class NearbyTagRepositoryImpl @Inject constructor(
    private val api: NearbyTagApi
) : NearbyTagRepository {
    override suspend fun listTags(
        authorization: String,
        dealer: String,
        withEquipment: String
    ): NearbyTagsSummary {
        // Arguments pass through unchanged, and any network or HTTP error thrown by the Retrofit
        // call reaches the caller uncaught.
        return api.listTags(
            authorization = authorization,
            dealer = dealer,
            withEquipment = withEquipment
        )
    }
}
