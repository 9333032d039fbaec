/*
 * Receives system broadcasts and passes each one on to the matching method of a given handler. The
 * receiver holds no state and adds no logic of its own. All decisions are left to the handler it
 * was built with.
 */
package com.belberel.android.service.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import kotlin.text.Regex

class AppBroadcastReceiver(private val handler: BroadcastReceiverHandler) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast with no action is dropped before any handler is called.
        val action = intent.action ?: return
        // The provider-change action is checked first, as a full pattern match against the action
        // string, and it is handled apart from the plain when branches below.
        if (Regex(LocationManager.PROVIDERS_CHANGED_ACTION).matches(action)) {
            handler.onLocationProviderChanged(context, intent)
        } else {
            when (action) {
                Intent.ACTION_POWER_CONNECTED -> {
                    handler.onPowerConnected(context, intent)
                }
                Intent.ACTION_POWER_DISCONNECTED -> {
                    handler.onPowerDisconnected(context, intent)
                }
                Intent.ACTION_BATTERY_CHANGED -> {
                    handler.onBatteryChanged(context, intent)
                }
                Intent.ACTION_AIRPLANE_MODE_CHANGED -> {
                    handler.onAirplaneModeChanged(context, intent)
                }
                Intent.ACTION_SCREEN_OFF -> {
                    handler.onScreenOff(context, intent)
                }
                Intent.ACTION_SCREEN_ON -> {
                    handler.onScreenOn(context, intent)
                }
                else -> {}
            }
        }
    }
}
