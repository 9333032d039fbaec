package com.belberel.android.core.util.connectivity

import kotlinx.coroutines.flow.Flow

/**
 * Streams changes of the device's network connectivity while collected.
 */
interface ConnectivityMonitor {
    fun monitor(): Flow<ConnectivityStatus>
}
