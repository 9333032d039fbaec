/*
 * Supplies Profile's device and app details: a device identifier, clock and time zone readings,
 * build and carrier facts, and Compose MutableState flags that other code writes and observes. The
 * identifier is worked out once, at construction, from the Android ID. On emulators it is replaced
 * by a random per-instance value. When the Android ID looks invalid and READ_PHONE_STATE is
 * granted, it is replaced by the IMEI or device id. Time zone, carrier and build values are read
 * anew on each access.
 */
package com.belberel.android.core.util

import android.Manifest
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import com.belberel.android.core.util.location.Location
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

class AppProfile @Inject constructor(@ApplicationContext private val context: Context) : Profile {
    companion object {
        private const val BAD_UUID = "9774d56d682e549c"
    }

    private val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * Random per instance, so an emulator's identifier changes whenever a new AppProfile is made.
     * A UUID string is exactly 36 characters, so this is "fake" plus the whole UUID.
     */
    private val emulatorUuid: String = "fake" + UUID.randomUUID().toString().substring(0, 36)

    // Falls back to the phone's IMEI / device id when the Android ID is missing or a known-bad value
    private fun uuid(): String {
        var uuid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (isEmulator) {
            uuid = emulatorUuid
        } else if (TextUtils.isEmpty(uuid) || uuid!!.indexOf("000") == 0 || uuid == BAD_UUID) {
            // Without READ_PHONE_STATE, or when the phone gives no id (Android 10 and later refuse
            // it to ordinary apps), the original Android ID is kept, even if empty or a rejected
            // value.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                uuid = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        telephonyManager.imei
                    else
                        telephonyManager.deviceId
                } catch (e: SecurityException) {
                    null
                } ?: uuid
            }
        }
        return uuid ?: ""
    }

    override val myLocation: MutableState<Location?> = mutableStateOf(null)
    override var location: Location? = null
    /**
     * Properties initialise in declaration order, so telephonyManager and emulatorUuid, which
     * uuid() reads, must stay declared above this line. The value then stays fixed for the
     * object's life.
     */
    override val uuid: String = uuid()
    override val timestamp: Long
        get() = Time.now(true) / 1000
    override val timeZone: Double
        get() {
            // rawOffset leaves out daylight saving, and the Int division truncates toward zero.
            // UTC+5:30 (19,800,000 ms) gives 5.0 and UTC−3:30 gives −3.0.
            val cal: Calendar = Calendar.getInstance()
            // Whole hours only
            val offset = (cal.timeZone.rawOffset / (3600 * 1000)).toFloat()
            return offset.toDouble()
        }
    override val timeZoneAbbreviation: String
        get() {
            val cal: Calendar = Calendar.getInstance()
            // Passing true asks for the daylight-time short name even when daylight time is not in
            // effect now.
            return cal.timeZone.getDisplayName(true, TimeZone.SHORT, Locale.getDefault())
        }
    override val observedDaylightSaving: Boolean
        get() {
            val cal: Calendar = Calendar.getInstance()
            // True when the zone has daylight-saving rules, not only while daylight time is in
            // effect.
            return cal.timeZone.useDaylightTime()
        }
    override val carrierName: String
        get() = telephonyManager.networkOperatorName
    override val deviceManufacturer: String
        get() = Build.MANUFACTURER
    override val deviceModel: String
        get() = Build.MODEL
    override val osVersion: String
        get() = Build.VERSION.RELEASE
    override val isEmulator: Boolean
        get() = Build.PRODUCT == "google_sdk" || Build.PRODUCT == "sdk"
    override val appVersion: String
        get() = "2.8.1"
    override var airplaneModeOn: MutableState<Boolean> = mutableStateOf(false)
    override var foreground: MutableState<Boolean> = mutableStateOf(true)
    override val locationServiceOn: MutableState<Boolean> = mutableStateOf(true)
    override val networkConnectivityOn: MutableState<Boolean> = mutableStateOf(true)
    override var batteryPercentage: Int = 0
}
