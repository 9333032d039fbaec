/*
 * Robolectric tests of GrandCentralService, driven through a ServiceController. createService uses
 * reflection to replace the service's private locationClient with one that emits a single known
 * fix, so every location the service stores or reports is predictable. Tests set the session with
 * aliceSharing before starting the service and send ActionCommand intents through send. They then
 * check the JSON bodies received by the server behind standIn, the request cache, and the profile
 * state fed by system broadcasts.
 */
package com.belberel.android.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.StandInServer
import com.belberel.android.core.util.Digest
import com.belberel.android.core.util.UserSession
import com.belberel.android.core.util.location.LocationClient
import com.belberel.android.service.util.AndroidPhoneStateListener
import com.belberel.android.waitFor
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.SignalStrengthBuilder
import org.robolectric.android.controller.ServiceController

@RunWith(AndroidJUnit4::class)
class GrandCentralServiceTest {
    /**
     * standIn is the only rule, since the service needs no activity.
     */
    @get:Rule
    val standIn = StandInServer()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** alice with custom-interval sharing switched on, as the login would leave her session. */
    private fun aliceSharing() = UserSession.activate(
        dealer = "demo", userName = "alice", password = Digest.md5("alice123"),
        locationSharingAllowed = true, locationSharingEnabled = true, showEquipmentAllowed = true,
        isFixedLocationSharingIntervalFeature = false, customLocationSharingInterval = 600,
        minCustomLocationSharingInterval = 300, maxCustomLocationSharingInterval = 3600
    )

    /** The device's fix, handed to the service where the fused provider would deliver it. */
    private fun fix() = android.location.Location("fused").apply {
        // The reports turn this speed of 10 m/s into 36 km/h.
        latitude = 43.6532449; longitude = -79.3831843; accuracy = 5f; speed = 10f
        time = System.currentTimeMillis()
    }

    private fun createService(): ServiceController<GrandCentralService> {
        // The swap comes after create(), so onCreate runs with the service's own client. Only
        // later users of locationClient, such as the handling of ACTION_START_SERVICE, get the
        // fake.
        val controller = Robolectric.buildService(GrandCentralService::class.java).create()
        GrandCentralService::class.java.getDeclaredField("locationClient").apply { isAccessible = true }
            .set(controller.get(), object : LocationClient {
                // Ignores the requested interval and distance, emits one fix, then completes.
                override fun getLocationUpdate(intervalMs: Long, minDistance: Float) = flowOf(fix())
            })
        return controller
    }

    /**
     * Builds an explicit intent whose action is the command's toString(). Every call uses start id
     * 1 and returns the controller, so sends can be chained.
     */
    private fun ServiceController<GrandCentralService>.send(action: ActionCommand, extras: Intent.() -> Unit = {}) =
        withIntent(Intent(context, GrandCentralService::class.java).setAction(action.toString()).apply(extras))
            .startCommand(0, 1)

    /**
     * The number of REST requests the service holds in its cache, read through its use case.
     */
    private fun cached(service: GrandCentralService) =
        runBlocking { service.coreUseCases.getRestRequestCacheListUseCase().size }

    /**
     * Parses every recorded body of the path as a JSON object, so it suits only POST paths whose
     * bodies are objects.
     */
    private fun bodies(path: String) = standIn.received(path).map { JsonParser.parseString(it.body).asJsonObject }

    @Test
    fun startRunsInForegroundWithTheFixAndStopEndsIt() {
        aliceSharing()
        val controller = createService().send(ActionCommand.ACTION_START_SERVICE)
        val service = controller.get()
        // 7000 is the id of the foreground notification.
        assertEquals(7000, shadowOf(service).lastForegroundNotificationId)
        waitFor { service.profile.location != null }
        // The stored latitude keeps five decimals: the fix's 43.6532449 is expected as exactly
        // 43.65324.
        assertEquals(43.65324, service.profile.location!!.latitude, 0.0)
        assertTrue(service.profile.location!!.isValid)
        assertEquals(service.profile.location, service.profile.myLocation.value)

        controller.send(ActionCommand.ACTION_STOP_SERVICE)
        // ACTION_STOP_SERVICE makes the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun sharingReportsStatusAndLocationAndIntervalChanges() {
        aliceSharing()
        val controller = createService().send(ActionCommand.ACTION_START_SERVICE)
        waitFor { controller.get().profile.location != null }

        controller.send(ActionCommand.ACTION_START_LOCATION_SHARING)
        waitFor { standIn.received("/location").isNotEmpty() }
        // Starting sharing posts one "on" status carrying the session's 600 s interval, followed
        // by location reports of type "locate"; 10 m/s × 3.6 gives the 36 km/h expected.
        assertEquals("on", bodies("/locsharingstatus").single()["type"].asString)
        assertEquals(600, bodies("/locsharingstatus").single()["interval"].asInt)
        val report = bodies("/location").first()
        assertEquals("locate", report["type"].asString)
        assertEquals(36.0, report["speedKph"].asDouble, 0.01)

        // the settings change lands in the session first, then reaches the service
        UserSession.updateLocationSharingInterval(900)
        controller.send(ActionCommand.ACTION_CHANGE_LOCATION_SHARING_INTERVAL)
        // The interval change posts a second status, "intc", with the new interval of 900.
        waitFor { bodies("/locsharingstatus").size == 2 }
        assertEquals("intc", bodies("/locsharingstatus")[1]["type"].asString)
        assertEquals(900, bodies("/locsharingstatus")[1]["interval"].asInt)

        controller.send(ActionCommand.ACTION_STOP_LOCATION_SHARING)
        waitFor { bodies("/locsharingstatus").size == 3 }
        assertEquals("off", bodies("/locsharingstatus")[2]["type"].asString)
        controller.destroy()
    }

    @Test
    fun tagScanAndLogoutAuditAreReported() {
        aliceSharing()
        val controller = createService().send(ActionCommand.ACTION_START_SERVICE)
        waitFor { controller.get().profile.location != null }

        // The scan's extras pass through as sent, and the report is stamped with the service's
        // last fix.
        controller.send(ActionCommand.ACTION_SCAN_TAG) {
            putExtra("ble_list", "[{\"tagId\":\"AC233F000001\"}]"); putExtra("view_filter", "ALL")
        }
        waitFor { standIn.received("/equipment/tagscan").isNotEmpty() }
        val scan = bodies("/equipment/tagscan").single()
        assertEquals("ALL", scan["viewFilter"].asString)
        assertEquals(43.65324, scan["lat"].asDouble, 0.0)

        // Logging out sends a LOGOUT audit and, because the session still has sharing enabled, an
        // "off" status, even though sharing was never started in this test.
        controller.send(ActionCommand.ACTION_LOGOUT)
        waitFor { standIn.received("/audit").isNotEmpty() }
        assertEquals("LOGOUT", bodies("/audit").single()["type"].asString)
        waitFor { bodies("/locsharingstatus").isNotEmpty() }
        assertEquals("off", bodies("/locsharingstatus").single()["type"].asString)
        controller.destroy()
    }

    @Test
    fun requestsQueuedWhileTheServerIsDownAreSentWhenTheNetworkIsBack() {
        aliceSharing()
        val controller = createService().send(ActionCommand.ACTION_START_SERVICE)
        val service = controller.get()
        waitFor { service.profile.location != null }
        // With the server stopped, the logout's two requests, the audit and the sharing status,
        // cannot be sent and go to the cache.
        standIn.server.stop()

        controller.send(ActionCommand.ACTION_LOGOUT)
        waitFor { cached(service) == 2 }

        // A new FleetServer on its default port, 8642, takes over standIn.server.
        standIn.server = fleet.FleetServer.start()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        // Every network callback the app registered is told the network is available, as the
        // system would do on reconnecting; this is what sends the cached requests.
        shadowOf(connectivityManager).networkCallbacks.forEach {
            it.onAvailable(connectivityManager.activeNetwork!!)
        }
        waitFor { standIn.received("/audit").isNotEmpty() && standIn.received("/locsharingstatus").isNotEmpty() }
        // The cache empties once both requests have gone through.
        waitFor { cached(service) == 0 }
        assertTrue(service.profile.networkConnectivityOn.value)
        controller.destroy()
    }

    @Test
    fun deviceBroadcastsReachTheProfile() {
        // Only create() runs, so the receivers reached below are the ones registered in onCreate.
        val service = createService().get()
        context.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true))
        // A level of 45 on a scale of 50 is expected as 90 percent.
        context.sendBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        // Broadcasts are delivered on the main looper, so it is idled before the profile is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(service.profile.airplaneModeOn.value)
        assertEquals(90, service.profile.batteryPercentage)
        context.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", false))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(service.profile.airplaneModeOn.value)
    }

    @Test
    fun theSignalStrengthIsFollowedUntilTheServiceIsDestroyed() {
        val controller = createService()
        // The service's private listener is read by reflection to see the value it last received.
        val listener = GrandCentralService::class.java.getDeclaredField("phoneStateListener")
            .apply { isAccessible = true }.get(controller.get()) as AndroidPhoneStateListener
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        // Builds a SignalStrength with one GSM cell of the given RSSI.
        fun gsm(rssi: Int) = SignalStrengthBuilder.newBuilder()
            .setCellSignalStrengths(listOf(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build())).build()
        telephony.setSignalStrength(gsm(-73))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(-73, listener.signalStrengthValue)
        controller.destroy()
        // After destroy, the new -93 reading does not reach the listener, which still holds -73,
        // so destroy stops the listening.
        telephony.setSignalStrength(gsm(-93))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(-73, listener.signalStrengthValue)
    }
}
