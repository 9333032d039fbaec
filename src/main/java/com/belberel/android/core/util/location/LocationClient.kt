package com.belberel.android.core.util.location

import kotlinx.coroutines.flow.Flow

/**
 * Streams the device's location fixes while collected.
 */
interface LocationClient {
    fun getLocationUpdate(intervalMs: Long, minDistance: Float): Flow<android.location.Location>
}
