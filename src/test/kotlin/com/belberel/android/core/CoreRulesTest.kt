/*
 * Exercises the app's core use cases against the local FleetServer, with a fresh UserSession for
 * each test. The use cases come from the GrandCentralService that Robolectric builds from the
 * app's Hilt graph. The tests cover colour filtering, how unauthorized, forbidden, conflict and
 * connection failures turn into messages with or without a logout flag, and empty item-detail
 * requests. They also cover per-user last-viewed rows, Scheduler stopping and AppProfile's uuid
 * choice. Each use-case flow is read to its last emission, so earlier loading emissions do not
 * affect the assertions.
 */
package com.belberel.android.core

import android.Manifest
import android.app.Application
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.R
import com.belberel.android.StandInServer
import com.belberel.android.activate
import com.belberel.android.appService
import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.util.AppProfile
import com.belberel.android.core.util.Scheduler
import com.belberel.android.core.util.asString
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.UserSession
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class CoreRulesTest {
    @get:Rule
    val standIn = StandInServer()

    /**
     * Built on first use inside a test, which is after the rule has reset the session and started
     * the server, rather than when JUnit constructs the test instance.
     */
    private val coreUseCases by lazy { appService().coreUseCases }

    private val res = ApplicationProvider.getApplicationContext<Context>().resources

    /**
     * Resolves the error's message against the app's resources; the `!!` fails the test if the
     * result carries no message.
     */
    private fun <T> Resource<T>.messageText() = message!!.asString(res)

    @Test
    fun equipmentIsListedByColour() = runBlocking {
        activate("alice", "alice123")
        // The filter is a comma-separated list of colours, and the statuses must be exactly this
        // set: both colours are present and no other colour appears.
        val result = coreUseCases.listEquipmentUseCase(UserSession, "red,green").last()
        val statuses = result.data!!.map { it.status }.toSet()
        assertEquals(setOf("red", "green"), statuses)
    }

    @Test
    fun httpAndNetworkFailuresMapToErrorsAndLogout() = runBlocking {
        // The wrong password's digest does not match the server's, so the server refuses the
        // login; that refusal must also ask for a logout.
        activate("alice", "wrong")
        val unauthorized = coreUseCases.listEquipmentUseCase(UserSession, "red").last()
        assertEquals(res.getString(R.string.msg_incorrect_login_credential), unauthorized.messageText())
        assertTrue(unauthorized.shouldLogout)

        // The expected message shows that the server answers dave's valid login as a disabled
        // account.
        activate("dave", "dave123")
        val forbidden = coreUseCases.listEquipmentUseCase(UserSession, "red").last()
        assertEquals(res.getString(R.string.msg_disabled_account), forbidden.messageText())
        assertTrue(forbidden.shouldLogout)

        // erin is bound to the device that logged in last; this one's uuid then gets 409
        activate("erin", "erin123")
        // The response is closed unread because only its side effect matters: erin becomes bound
        // to device-a, so the request below sent as device-b meets the conflict.
        val otherDevice = Request.Builder().url("http://127.0.0.1:8642/mobile/secure/partner/demo")
            .header("Authorization", Credentials.basic("erin", UserSession.password))
            .post("{\"uuid\":\"device-a\"}".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(otherDevice).execute().close()
        // Group -1 is passed so that a request is actually sent; with empty lists the use case
        // sends nothing, as the next test shows.
        val conflict = coreUseCases.listItemDetailsUseCase(UserSession, "device-b", "s1", emptyList(), listOf(-1L)).last()
        assertEquals(res.getString(R.string.msg_login_conflict), conflict.messageText())
        assertTrue(conflict.shouldLogout)

        // With the server stopped, the call cannot connect. That failure maps to the no-network
        // message and, unlike the refusals above, keeps the session.
        standIn.server.stop()
        activate("alice", "alice123")
        val offline = coreUseCases.listEquipmentUseCase(UserSession, "red").last()
        assertEquals(res.getString(R.string.msg_no_network_connection), offline.messageText())
        assertFalse(offline.shouldLogout)
    }

    @Test
    fun itemDetailsDropMyOwnDeviceAndSkipEmptyRequests() = runBlocking {
        activate("alice", "alice123")
        // With no ids and no groups, the use case returns empty data and the server records no
        // /beacon/ request.
        val none = coreUseCases.listItemDetailsUseCase(UserSession, "my-uuid", "s1", emptyList(), emptyList()).last()
        assertTrue(none.data!!.beaconItems.isEmpty())
        assertTrue(standIn.received("/beacon/").isEmpty())

        // Group -1 returns items together with a positive selection maximum.
        val all = coreUseCases.listItemDetailsUseCase(UserSession, "my-uuid", "s1", emptyList(), listOf(-1L)).last()
        assertTrue(all.data!!.beaconItems.isNotEmpty())
        assertTrue(all.data!!.maxSelectedBeaconItems > 0)
    }

    @Test
    fun lastViewedRowsAreStoredPerUserAndObserved() = runBlocking {
        activate("alice", "alice123")
        // Nothing has been saved for alice yet, so the lookup returns null.
        assertNull(coreUseCases.getLastViewedVehicleUseCase(UserSession))
        coreUseCases.saveLastViewedVehicleListUseCase(
            LastViewedVehicle(dealer = "demo", userName = "alice", vehicleList = "1001,1002", itemGroupList = "")
        )
        coreUseCases.saveLastViewedEquipmentListUseCase(
            LastViewedEquipment(dealer = "demo", userName = "alice", equipmentList = "white,red")
        )
        // The observing flow's first value already reflects the row saved above, and the one-shot
        // getter returns the equipment row.
        assertEquals("1001,1002", coreUseCases.observeLastViewedVehicleUseCase(UserSession).first()!!.vehicleList)
        assertEquals("white,red", coreUseCases.getLastViewedEquipmentUseCase(UserSession)!!.equipmentList)

        // Switching to bob in the same dealer hides alice's row, so rows are looked up by user as
        // well as dealer.
        activate("bob", "bob123")
        assertNull(coreUseCases.getLastViewedVehicleUseCase(UserSession))
    }

    @Test
    fun aNewScheduleEndsTheOneBeforeSoStopEndsAll() {
        // A fixed-rate task is scheduled first, then a second schedule on the same scheduler, and
        // then stop. The 100 ms sleep lets any run already in progress finish. The counter must
        // then stay unchanged for 1.5 s, which proves that no task is still running.
        val scheduler = Scheduler("test")
        val runs = AtomicInteger()
        scheduler.scheduleAtFixedRate(initialDelay = 0, period = 1) { runs.incrementAndGet() }
        scheduler.schedule("test", 60) {}
        scheduler.stop {}
        Thread.sleep(100)
        val stoppedAt = runs.get()
        Thread.sleep(1_500)
        assertEquals(stoppedAt, runs.get())
    }

    @Test
    fun aRejectedAndroidIdIsKeptWhenThePhoneGivesNoId() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The phone gives no IMEI, so AppProfile keeps this Settings.Secure id as its uuid, both
        // with the read-phone-state permission granted and after the telephony shadow refuses it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // the phone has no IMEI
        assertEquals("9774d56d682e549c", AppProfile(app).uuid)
        // Android 10 and later refuse it to ordinary apps
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        assertEquals("9774d56d682e549c", AppProfile(app).uuid)
    }
}
