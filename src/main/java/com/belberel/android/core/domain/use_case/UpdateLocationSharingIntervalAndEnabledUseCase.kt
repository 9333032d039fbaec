/*
 * Updates the stored user's location sharing interval and enabled flag together, then mirrors both
 * into the session. The interval sits inside a JSON string on the user, so it is parsed with Gson,
 * rebuilt and written back.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_login.data.remote.dto.Features
import com.belberel.android.feature_login.data.remote.dto.LocationSharingFeature
import com.google.gson.Gson
import javax.inject.Inject

class UpdateLocationSharingIntervalAndEnabledUseCase @Inject constructor(
    private val repository: CoreRepository,
    private val userSession: UserSession,
    private val gson: Gson
) {
    suspend operator fun invoke(interval: Long?, enabled: Boolean) {
        val user = repository.getUser()
        user?.let {
            // When the interval is null, the features JSON is left as stored and only the enabled
            // flag is saved.
            interval?.let {
                // Only userInterval changes. The fixed, minimum and maximum values are copied over
                // from the parsed features.
                val features = gson.fromJson(user.features, Features::class.java)
                val fixedInterval = features.locationSharingFeature.fixedInterval
                val minCustomInterval = features.locationSharingFeature.minCustomInterval
                val maxCustomInterval = features.locationSharingFeature.maxCustomInterval
                val locationSharingFeature =
                    LocationSharingFeature(
                        fixedInterval = fixedInterval,
                        userInterval = it,
                        minCustomInterval = minCustomInterval,
                        maxCustomInterval = maxCustomInterval
                    )
                // The string is replaced by a Features holding only this location sharing feature.
                user.features = gson.toJson(Features(locationSharingFeature))
            }
            user.locationSharingEnabled = enabled
            repository.saveUser(it)
        }
        // The session receives the interval even when it is null, and also when no stored user was
        // found.
        userSession.updateLocationSharingIntervalAndEnabled(interval, enabled)
    }
}
