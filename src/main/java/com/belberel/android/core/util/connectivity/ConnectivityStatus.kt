/*
 * The four connectivity states that NetworkConnectivityMonitor emits, one per network callback.
 */
package com.belberel.android.core.util.connectivity

enum class ConnectivityStatus {
    Available, Unavailable, Losing, Lost
}
