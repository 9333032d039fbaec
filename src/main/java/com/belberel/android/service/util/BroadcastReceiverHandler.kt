/*
 * Declares one callback for each power, battery, airplane-mode, location-provider and screen
 * broadcast that the app's receiver passes on, each getting its context and intent.
 */
package com.belberel.android.service.util

import android.content.Context
import android.content.Intent

interface BroadcastReceiverHandler {
    fun onPowerConnected(context: Context, intent: Intent)
    fun onPowerDisconnected(context: Context, intent: Intent)
    fun onBatteryChanged(context: Context, intent: Intent)
    fun onAirplaneModeChanged(context: Context, intent: Intent)
    fun onLocationProviderChanged(context: Context, intent: Intent)
    fun onScreenOff(context: Context, intent: Intent)
    fun onScreenOn(context: Context, intent: Intent)
}
