/*
 * Turns ConnectivityManager's default-network callbacks into a cold flow of ConnectivityStatus
 * values. It registers when collection starts and unregisters on cancellation.
 */
package com.belberel.android.core.util.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Follows the default network through ConnectivityManager's callback.
 */
class NetworkConnectivityMonitor(context: Context) : ConnectivityMonitor {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * distinctUntilChanged drops repeats, so Available, Available, Lost reaches the collector as
     * Available, Lost.
     */
    override fun monitor(): Flow<ConnectivityStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // send suspends, so each callback launches a coroutine in the flow's producer
                // scope rather than blocking the callback thread.
                launch { send(ConnectivityStatus.Available) }
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                launch { send(ConnectivityStatus.Losing) }
            }

            override fun onLost(network: Network) {
                launch { send(ConnectivityStatus.Lost) }
            }

            override fun onUnavailable() {
                launch { send(ConnectivityStatus.Unavailable) }
            }
        }
        // Registering needs the ACCESS_NETWORK_STATE permission; the callback follows whichever
        // network is currently the default.
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Keeps the producer alive until the collector stops, then removes the callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
