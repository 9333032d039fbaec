/*
 * Adds a rounding helper for Double values, used by service code.
 */
package com.belberel.android.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.BatteryManager
import android.os.IBinder

import com.belberel.android.R
import com.belberel.android.core.Constants
import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.data.remote.dto.AuditPayload
import com.belberel.android.core.data.remote.dto.LocationSharingPayload
import com.belberel.android.core.data.remote.dto.LocationSharingStatusPayload
import com.belberel.android.core.data.remote.dto.ScanTagAuditPayload
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.util.AuditType
import com.belberel.android.core.util.EventCode
import com.belberel.android.core.util.LocationSharingStatusType
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.Scheduler
import com.belberel.android.core.util.StatusBarNotification
import com.belberel.android.core.util.Time
import com.belberel.android.core.util.UserSession
import com.belberel.android.core.util.connectivity.ConnectivityMonitor
import com.belberel.android.core.util.connectivity.ConnectivityStatus
import com.belberel.android.core.util.connectivity.NetworkConnectivityMonitor
import com.belberel.android.core.util.location.DefaultLocationClient
import com.belberel.android.core.util.location.Location as ContigoLocation
import com.belberel.android.core.util.location.LocationClient
import com.belberel.android.service.util.AndroidPhoneStateListener
import com.belberel.android.service.util.AppBroadcastReceiver
import com.belberel.android.service.util.BroadcastReceiverHandler
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

@AndroidEntryPoint(Service::class)
class GrandCentralService : Hilt_GrandCentralService(), BroadcastReceiverHandler {
    @Inject
    lateinit var coreUseCases: CoreUseCases

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var profile: Profile

    @Inject
    lateinit var userSession: UserSession

    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var locationClient: LocationClient
    private lateinit var connectivityMonitor: ConnectivityMonitor
    private lateinit var phoneStateListener: AndroidPhoneStateListener
    private var broadcastReceiver: AppBroadcastReceiver? = null
    private val locationSharingScheduler = Scheduler("grand central service")
    private lateinit var restRequestMonitor: RestRequestMonitor
    private val started = AtomicBoolean(false)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        Timber.tag(LOG_TAG).i("onCreate() called.")
        super.onCreate()
        // Assigned first: the connectivity collector below and every action handler except start
        // and stop push through this monitor; it shares serviceScope, so its work is cancelled
        // in onDestroy.
        restRequestMonitor = RestRequestMonitor(gson, coreUseCases, serviceScope)
        StatusBarNotification.initNotificationChannel(this)
        locationClient = DefaultLocationClient(
                applicationContext,
                LocationServices.getFusedLocationProviderClient(applicationContext)
        )
        connectivityMonitor = NetworkConnectivityMonitor(this)
        connectivityMonitor.monitor()
                .onEach { connectivityStatus ->
                    Timber.tag(LOG_TAG).i("connectivityMonitor: status: $connectivityStatus")
                    when (connectivityStatus) {
                        ConnectivityStatus.Available -> {
                            profile.networkConnectivityOn.value = true
                            restRequestMonitor.flushQueue()
                        }
                        ConnectivityStatus.Lost -> {
                            profile.networkConnectivityOn.value = false
                        }
                        else -> {}
                    }
                }
                .launchIn(serviceScope)
        phoneStateListener = AndroidPhoneStateListener(this)
        startBroadcastReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.tag(LOG_TAG).i("onStartCommand() called, action: ${intent?.action}")

        intent?.action?.let { action ->
            when (ActionCommand.valueOf(action)) {
                ActionCommand.ACTION_START_SERVICE -> {
                    startService()
                }
                ActionCommand.ACTION_START_SERVICE_WITH_UPDATE_LOCATION_SHARING_ON -> {
                    startServiceWithUpdateLocationSharingOn()
                }
                ActionCommand.ACTION_START_SERVICE_WITH_LOCATION_SHARING_ON -> {
                    startServiceWithLocationSharingOn()
                }
                ActionCommand.ACTION_STOP_SERVICE -> {
                    stopService()
                }
                ActionCommand.ACTION_START_LOCATION_SHARING -> {
                    startLocationSharing()
                }
                ActionCommand.ACTION_STOP_LOCATION_SHARING -> {
                    stopLocationSharing()
                }
                ActionCommand.ACTION_CHANGE_LOCATION_SHARING_INTERVAL -> {
                    changeLocationSharingInterval()
                }
                ActionCommand.ACTION_LOGOUT -> {
                    logout()
                }
                ActionCommand.ACTION_SCAN_TAG -> {
                    scanTag(
                        intent.extras?.getString(Constants.SCAN_TAG_BLE_LIST_KEY),
                        intent.extras?.getString(Constants.SCAN_TAG_VIEW_FILTER_KEY)
                    )
                }
                ActionCommand.ACTION_AUDIT -> {}
            }
        }

        // Sticky restarts redeliver a null intent, so a restarted service runs no command until a
        // new action arrives.
        return START_STICKY_COMPATIBILITY
    }

    override fun onDestroy() {
        Timber.tag(LOG_TAG).i("onDestroy() called.")
        // Cancelling the scope stops the location and connectivity collectors and any pending
        // delayed sharing start; the location sharing scheduler is not tied to this scope.
        serviceScope.cancel()
        phoneStateListener.unregister()
        stopBroadcastReceiver()
        StatusBarNotification.deleteNotificationChannel(this)
        super.onDestroy()
    }

    override fun onAirplaneModeChanged(context: Context, intent: Intent) {
        Timber.tag(LOG_TAG).i("onAirplaneModeChanged() called, status: ${intent.getBooleanExtra("state", false)}")
        profile.airplaneModeOn.value = intent.getBooleanExtra("state", false)
    }

    override fun onPowerConnected(context: Context, intent: Intent) {
        Timber.tag(LOG_TAG).i("onPowerConnected() called.")
    }

    override fun onPowerDisconnected(context: Context, intent: Intent) {
        Timber.tag(LOG_TAG).i("onPowerDisconnected() called.")
    }

    override fun onBatteryChanged(context: Context, intent: Intent) {
        profile.batteryPercentage = calculateBatteryPercentage(intent)
    }

    override fun onLocationProviderChanged(context: Context, intent: Intent) {
        Timber.tag(LOG_TAG).i("onLocationProviderChanged() called.")
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled: Boolean = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        profile.locationServiceOn.value = gpsEnabled || networkEnabled
    }

    override fun onScreenOn(context: Context, intent: Intent) {
        Timber.tag(LOG_TAG).i("onScreenOn() called.")
    }

    override fun onScreenOff(context: Context, intent: Intent) {
        Timber.tag(LOG_TAG).i("onScreenOff() called.")
    }

    private fun startBroadcastReceiver() {
        registerBroadcastReceiver(this)
    }

    private fun stopBroadcastReceiver() {
        unregisterBroadcastReceiver(this)
    }

    /**
     * Synchronized together with the started flag so that two start actions arriving close
     * together begin location updates and call startForeground only once.
     */
    @Synchronized
    private fun startService() {
        Timber.tag(LOG_TAG).i("startService() called, started: ${started.get()}")
        if (!started.get()) {
            started.set(true)
            startLocationUpdate()
            // The notification id 7000 must match the id cleared in stopService.
            startForeground(StatusBarNotification.STARTED_ID, StatusBarNotification.addStatusBarNotification(this,
                    getString(R.string.notification_title), getString(R.string.notification_message)))
        }
    }

    @Synchronized
    private fun stopService() {
        Timber.tag(LOG_TAG).i("stopService() called.")
        // The teardown runs as the scheduler's completion callback, so started is reset only after
        // sharing has stopped; a start arriving before then is ignored as already started.
        stopLocationSharingScheduler {
            StatusBarNotification.clearStatusBarNotification(this@GrandCentralService, StatusBarNotification.STARTED_ID)
            stopForeground(STOP_FOREGROUND_DETACH)
            stopSelf()
            started.set(false)
        }
    }

    private fun startLocationUpdate() {
        Timber.tag(LOG_TAG).i("startLocationUpdate() called.")
        // Requests updates every 2000 ms with no minimum distance, so every fix is delivered even
        // when the device is stationary.
        locationClient.getLocationUpdate(2000L, 0.0f)
                .catch { it.printStackTrace() }
                .onEach { location ->
                    val sharedLocation = ContigoLocation(
                            longitude = location.longitude.round(5),
                            latitude = location.latitude.round(5),
                            altitude = location.altitude,
                            accuracy = location.accuracy,
                            bearing = location.bearing,
                            speed = location.speed,
                            // a fix older than 20 seconds is not valid
                            isValid = (Time.now(true) - location.time) < 20000L,
                            time = location.time
                    )
                    // profile.location is the snapshot read by every report builder; until the
                    // first fix arrives it is null and those reports are skipped rather than
                    // queued.
                    profile.location = sharedLocation
                    profile.myLocation.value = sharedLocation
                }
                .launchIn(serviceScope)
    }

    private fun startServiceWithUpdateLocationSharingOn() {
        Timber.tag(LOG_TAG).i("startServiceWithUpdateLocationSharingOn() called.")
        startService()
        serviceScope.launch {
            // The 2000 ms delay matches the location update interval, so at least one fix is
            // usually in profile.location before the ON status is reported; otherwise the status
            // report is dropped while the scheduler still starts.
            delay(2000L) // wait for location update process to get location validity
            reportStartLocationSharingStatus(getMySharingInterval())
            startLocationSharingScheduler(getMySharingInterval())
        }
    }

    private fun startServiceWithLocationSharingOn() {
        Timber.tag(LOG_TAG).i("startServiceWithLocationSharing() called.")
        startService()
        serviceScope.launch { // wait for location update process to get location validity
            delay(2000L)
            startLocationSharingScheduler(getMySharingInterval())
        }
    }

    private fun startLocationSharing() {
        Timber.tag(LOG_TAG).i("startLocationSharing() called.")
        // Status is queued before the scheduler restarts, so the server receives ON ahead of the
        // first periodic report.
        reportStartLocationSharingStatus(getMySharingInterval())
        startLocationSharingScheduler(getMySharingInterval())
    }

    private fun stopLocationSharing() {
        Timber.tag(LOG_TAG).i("stopLocationSharing() called.")
        reportStopLocationSharingStatus()
        stopLocationSharingScheduler {}
    }

    private fun reportStartLocationSharingStatus(interval: Long) {
        Timber.tag(LOG_TAG).i("startLocationSharing() called, location: ${profile.location}")
        reportLocationSharingStatus(LocationSharingStatusType.ON, interval)
    }

    private fun reportStopLocationSharingStatus() {
        Timber.tag(LOG_TAG).i("reportStopLocationSharing() called.")
        // The OFF status carries the current effective interval, because the payload always
        // includes a reporting interval.
        reportLocationSharingStatus(LocationSharingStatusType.OFF, getMySharingInterval())
    }

    private fun reportLocationSharingStatus(locationSharingStatusType: LocationSharingStatusType, interval: Long) {
        Timber.tag(LOG_TAG).i("reportLocationSharingStatus() called, location: ${profile.location}")
        val location = profile.location
        // With no known location nothing is sent; the request is not retried later.
        location?.let {
            restRequestMonitor.pushToQueue(
                    RestRequestCache(
                            dealer = userSession.dealer,
                            user = userSession.userName,
                            httpRequestType = "POST",
                            url = EventCode.USER_LOCATION_SHARING_STATUS.toString(),
                            payload = gson.toJson(buildLocationSharingStatusPayload(it, locationSharingStatusType, interval))
                    )
            )
        }
    }

    private fun startLocationSharingScheduler(interval: Long) {
        Timber.tag(LOG_TAG).i("startLocationSharingScheduler() called, interval: $interval")
        // Any running schedule is stopped first and the new one is created in the stop callback,
        // so restarting never leaves two schedules reporting at once.
        locationSharingScheduler.stop {
            locationSharingScheduler.scheduleAtFixedRate(
                    initialDelay = 1L,
                    period = interval,
                    callback = reportLocation()
            )
        }
    }

    /**
     * Returns a closure that reads profile.location on every tick, so each report uses the latest
     * fix rather than the one known when scheduling.
     */
    private fun reportLocation(): () -> Unit {
        return {
            Timber.tag(LOG_TAG).i("reportLocation() called.")
            val location = profile.location
            location?.let {
                restRequestMonitor.pushToQueue(
                        RestRequestCache(
                                dealer = userSession.dealer,
                                user = userSession.userName,
                                httpRequestType = "POST",
                                url = EventCode.USER_LOCATION_REPORT.toString(),
                                payload = gson.toJson(buildLocationSharingPayload(it))
                        )
                )
            }
        }
    }

    private fun stopLocationSharingScheduler(doAfter: () -> Unit) {
        locationSharingScheduler.stop(doAfter)
    }

    private fun changeLocationSharingInterval() {
        Timber.tag(LOG_TAG).i("changeLocationSharingInterval() called.")
        val location = profile.location
        location?.let {
            // Always uses the custom interval, even when the fixed-interval feature would make
            // getMySharingInterval return the fixed value.
            val interval = userSession.customLocationSharingInterval
            restRequestMonitor.pushToQueue(
                    RestRequestCache(
                            dealer = userSession.dealer,
                            user = userSession.userName,
                            httpRequestType = "POST",
                            url = EventCode.USER_LOCATION_SHARING_STATUS.toString(),
                            payload = gson.toJson(
                                    buildLocationSharingStatusPayload(it, LocationSharingStatusType.INTERVAL_CHANGE, interval)
                            )
                    )
            )
            // The schedule is only restarted when sharing is enabled; otherwise only the status
            // change is reported. When no location is known, neither happens.
            if (userSession.locationSharingEnabled) {
                stopLocationSharingScheduler {
                    startLocationSharingScheduler(interval)
                }
            }
        }
    }

    private fun scanTag(tags: String?, filter: String?) {
        Timber.tag(LOG_TAG).i("scanTag() called, tags: $tags, filter: $filter")
        val location = profile.location
        // A scan is dropped entirely when the location or either extra is missing.
        if (location != null && tags != null && filter != null) {
            restRequestMonitor.pushToQueue(
                    RestRequestCache(
                            dealer = userSession.dealer,
                            user = userSession.userName,
                            httpRequestType = "POST",
                            url = EventCode.EQUIPMENT_TAG_SCAN.toString(),
                            payload = gson.toJson(buildScanTagAuditPayload(location, tags, filter))
                    )
            )
        }
    }

    private fun buildLocationSharingPayload(location: ContigoLocation): LocationSharingPayload {
        return LocationSharingPayload(
                uuid = profile.uuid,
                type = "locate",
                timestamp = profile.timestamp,
                timeZone = profile.timeZone.toFloat(),
                timeZoneDst = profile.observedDaylightSaving,
                timeZoneAbbr = profile.timeZoneAbbreviation,
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                speedKph = location.speed * 3.6, // convert from m/s to km/h
                direction = location.bearing.toDouble(),
                accuracy = location.accuracy,
                gpsTimestamp = location.time / 1000, // convert from milliseconds to seconds
                isValidFix = location.isValid,
                batteryLevel = profile.batteryPercentage,
                signalQuality = phoneStateListener.signalStrengthValue,
                gpsSatellite = 0
        )
    }

    private fun buildLocationSharingStatusPayload(
            location: ContigoLocation, type: LocationSharingStatusType, interval: Long
    ): LocationSharingStatusPayload {
        return LocationSharingStatusPayload(
                uuid = profile.uuid,
                type = type.toString(),
                timestamp = profile.timestamp,
                timeZone = profile.timeZone.toFloat(),
                timeZoneDst = profile.observedDaylightSaving,
                timeZoneAbbr = profile.timeZoneAbbreviation,
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                speedKph = location.speed * 3.6, // convert from m/s to km/h
                direction = location.bearing.toDouble(),
                accuracy = location.accuracy,
                gpsTimestamp = location.time / 1000, // convert from milliseconds to seconds
                isValidFix = location.isValid,
                batteryLevel = profile.batteryPercentage,
                signalQuality = phoneStateListener.signalStrengthValue,
                gpsSatellite = 0,
                interval = interval.toInt()
        )
    }

    private fun buildScanTagAuditPayload(
            location: ContigoLocation, tags: String, viewFilter: String
    ): ScanTagAuditPayload {
        return ScanTagAuditPayload(
                uuid = profile.uuid,
                timestamp = profile.timestamp,
                tags = tags,
                viewFilter = viewFilter,
                lat = location.latitude,
                lon = location.longitude
        )
    }

    /**
     * Example: level 45 on a scale of 50 gives 90. A missing extra gives -1, so a missing scale of
     * -1 flips the sign and a scale of 0 would throw ArithmeticException; a null intent gives 0.
     */
    private fun calculateBatteryPercentage(batteryStatus: Intent?): Int {
        return batteryStatus?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (level * 100) / scale
        } ?: 0
    }

    private fun registerBroadcastReceiver(context: Context) {
        // The receiver forwards each broadcast back to this service through the
        // BroadcastReceiverHandler callbacks.
        broadcastReceiver = AppBroadcastReceiver(this)
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        }
        // ACTION_BATTERY_CHANGED is sticky, so registering here delivers the last battery state at
        // once and sets the initial batteryPercentage.
        context.registerReceiver(broadcastReceiver, filter)
    }

    private fun unregisterBroadcastReceiver(context: Context) {
        // Nulling the field after unregistering makes a second call a no-op instead of an
        // IllegalArgumentException.
        broadcastReceiver?.let {
            context.unregisterReceiver(it)
            broadcastReceiver = null
        }
    }

    private fun logout() {
        Timber.tag(LOG_TAG).i("logout() called.")
        // OFF is reported only when the user is active and sharing is both allowed and enabled;
        // the logout audit is queued in every case. Logout does not stop the scheduler.
        if (userSession.deactivatedReason == null && userSession.locationSharingAllowed && userSession.locationSharingEnabled) {
            reportStopLocationSharingStatus()
        }
        audit(AuditType.LOGOUT.toString())
    }

    private fun audit(type: String) {
        Timber.tag(LOG_TAG).i("audit() called.")
        restRequestMonitor.pushToQueue(
                RestRequestCache(
                        dealer = userSession.dealer,
                        user = userSession.userName,
                        httpRequestType = "POST",
                        url = EventCode.USER_AUDIT.toString(),
                        payload = gson.toJson(buildAuditPayload(type))
                )
        )
    }

    private fun buildAuditPayload(type: String): AuditPayload {
        return AuditPayload(
                uuid = profile.uuid,
                type = type,
                timestamp = profile.timestamp,
        )
    }

    private fun getMySharingInterval(): Long {
        // The fixed-interval feature flag overrides the user's custom interval.
        return if (userSession.isFixedLocationSharingIntervalFeature) userSession.fixedLocationSharingInterval
        else userSession.customLocationSharingInterval
    }

    companion object {
        private val LOG_TAG = Log.tag(GrandCentralService::class.java.simpleName)
    }
}

/**
 * Rounds half-up through text formatting, for example 3.14159 with 2 decimals gives "3.14", then
 * 3.14.
 */
fun Double.round(decimals: Int = 2): Double {
    // Locale.ROOT keeps '.' as decimal separator so toDouble() can parse it back
    return "%.${decimals}f".format(Locale.ROOT, this).toDouble()
}
