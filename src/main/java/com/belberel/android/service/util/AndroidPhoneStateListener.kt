/*
 * Keeps the latest mobile signal strength in a readable property. It registers for signal updates
 * as soon as it is built, using the newer callback API on Android S and later and the older
 * listener below that. Both paths apply the same conversion to the reported value. unregister ends
 * the updates.
 */
package com.belberel.android.service.util

import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager

class AndroidPhoneStateListener(context: Context) {
    /**
     * Stays 0 until the first update arrives, and can only be changed by the callbacks below.
     */
    var signalStrengthValue: Int = 0
        private set
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private var telephonyCallback: TelephonyCallback? = null
    private var phoneStateListener: PhoneStateListener? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager.registerTelephonyCallback(context.mainExecutor, object : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener{
                override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
                    // A GSM value is doubled and offset, for example 20 gives 20 * 2 - 113 = -73;
                    // otherwise the CDMA dBm value is used as it is.
                    signalStrengthValue =   if (signalStrength.isGsm) {
                        when (signalStrength.gsmSignalStrength) {
                            // The raw value 99 is kept as it is rather than converted, so readers
                            // get 99, not a dBm figure.
                            99 -> signalStrength.gsmSignalStrength
                            else -> signalStrength.gsmSignalStrength * 2 - 113
                        }
                    } else {
                        signalStrength.cdmaDbm
                    }
                }
            }.also { telephonyCallback = it })
        }
        else {
            // Before Android S, registration goes through listen with the signal-strengths flag,
            // and updates go to this listener object.
            telephonyManager.listen(object : PhoneStateListener() {
                override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
                    super.onSignalStrengthsChanged(signalStrength)
                    signalStrengthValue =   if (signalStrength.isGsm) {
                        when (signalStrength.gsmSignalStrength) {
                            99 -> signalStrength.gsmSignalStrength
                            else -> signalStrength.gsmSignalStrength * 2 - 113
                        }
                    } else {
                        signalStrength.cdmaDbm
                    }
                }

            }.also { phoneStateListener = it }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
    }

    fun unregister() {
        telephonyCallback?.let { telephonyManager.unregisterTelephonyCallback(it) }
        phoneStateListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
    }

}
