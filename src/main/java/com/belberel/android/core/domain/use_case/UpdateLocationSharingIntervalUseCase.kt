/*
 * Replaces only the user-chosen location sharing interval inside the stored user's features JSON,
 * then pushes the same interval to the session. The JSON is parsed, rebuilt with the other
 * interval values copied over, serialised and saved.
 */
package com.belberel.android.core.domain.use_case

import com.belberel.android.core.domain.repository.CoreRepository
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_login.data.remote.dto.Features
import com.belberel.android.feature_login.data.remote.dto.LocationSharingFeature
import com.google.gson.Gson
import javax.inject.Inject

class UpdateLocationSharingIntervalUseCase @Inject constructor(
    private val repository: CoreRepository,
    private val userSession: UserSession,
    private val gson: Gson
) {
    suspend operator fun invoke(interval: Long) {
        val user = repository.getUser()
        user?.let {
            val features = gson.fromJson(user.features, Features::class.java)
            val fixedInterval = features.locationSharingFeature.fixedInterval
            val minCustomInterval = features.locationSharingFeature.minCustomInterval
            val maxCustomInterval = features.locationSharingFeature.maxCustomInterval
            val locationSharingFeature =
                LocationSharingFeature(
                    fixedInterval = fixedInterval,
                    userInterval = interval,
                    minCustomInterval = minCustomInterval,
                    maxCustomInterval = maxCustomInterval
                )
            // For example, stored fixedInterval 30, min 10, max 60 with invoke(45) becomes the
            // same values plus userInterval 45. The value is written as given, without limiting it
            // to the min and max.
            user.features = gson.toJson(Features(locationSharingFeature))
            repository.saveUser(it)
        }

        // Runs even without a stored user, so the session still takes the new interval.
        userSession.updateLocationSharingInterval(interval)
    }
}
