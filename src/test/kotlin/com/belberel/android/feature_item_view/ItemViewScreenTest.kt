/*
 * Covers the item view screen, opened by deep link with the JSON that a map marker carries. It
 * checks which tabs appear for each item, the details tab, and the events tab with its day choice
 * and a map for a tapped event. It also covers today's J1939 codes and output commands with their
 * confirmation, duration, success and refusal dialogs. openItem fetches one item through
 * listItemDetailsUseCase, converts it with toBeaconItemView and serialises it with the app's Gson,
 * so the screen receives what the app itself passes. Several tests read the server's recorded
 * requests back to check paths, query dates and statuses.
 */
package com.belberel.android.feature_item_view

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.MainActivity
import com.belberel.android.StandInServer
import com.belberel.android.activate
import com.belberel.android.appService
import com.belberel.android.core.domain.model.toBeaconItemView
import com.belberel.android.core.util.Time
import com.belberel.android.core.util.UserSession
import com.google.android.gms.maps.MapView
import java.net.InetAddress
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Opens MainActivity on a route of its logged-in graph, as an explicit deep link (the extras that
 * NavDeepLinkBuilder puts into its intents) does: the app's Navigation handles it.
 */
internal fun openOn(route: String, args: Bundle): ActivityScenario<MainActivity> = ActivityScenario.launch(
    Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
        .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, args)
)

// 320dp wide: at a wider qualifier a text field in a dialog (the toggle duration) never lets
// Compose idle under Robolectric (robolectric/robolectric#8460)
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h891dp")
class ItemViewScreenTest {
    private val standIn = StandInServer()
    private val compose = createEmptyComposeRule()

    // The server starts before the scenario launches and stops after it ends.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /** The item view of one stand-in item, opened with the JSON the map's marker puts into the route. */
    private fun openItem(id: Long, edit: (String) -> String = { it }): ActivityScenario<MainActivity> {
        // The session must be active before the use case runs, so that the call below
        // authenticates as alice.
        activate("alice", "alice123")
        val service = appService()
        val item = runBlocking {
            // The request asks for one id and no groups, using the app's own device uuid. single()
            // fails unless exactly one item comes back.
            service.coreUseCases.listItemDetailsUseCase(UserSession, service.profile.uuid, "s1", listOf(id), emptyList()).last()
        }.data!!.beaconItems.single()
        // openOn sends the route as a deep link id, built from the hash of the route's android-app
        // URI, which matches how Navigation derives a route destination's id. The edit lambda lets
        // a test change the JSON before the screen reads it.
        return openOn("item_view_screen/{item_details}", bundleOf("item_details" to edit(service.gson.toJson(item.toBeaconItemView()))))
    }

    // Drains the main looper on every poll until some node shows the text, or fails after 30 s.
    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    // Returns a count rather than a boolean, so assertions can demand exactly 0 or 1 nodes.
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun outputsAndJ1939TabsOnlyForItemsThatHaveThem() {
        openItem(1003).use {
            waitFor("Events")
            // Item 1003 shows only the Details tab, while item 1001 shows Details, Outputs and
            // J1939.
            assertEquals(listOf(1, 0, 0), listOf("Details", "Outputs", "J1939").map(::shown))
        }
        openItem(1001).use {
            waitFor("Events")
            assertEquals(listOf(1, 1, 1), listOf("Details", "Outputs", "J1939").map(::shown))
        }
    }

    @Test
    fun detailsTabShowsTheItem() {
        openItem(1001).use {
            waitFor("Details")
            compose.onNodeWithText("Details").performClick()
            // The address appears once the details have loaded, and the other fields are checked
            // after it.
            waitFor("100 Queen St W, Toronto, ON")
            listOf("Truck 01", "Moving", "42 km/h", "Posted 50 km/h").forEach { compose.onNodeWithText(it).assertExists() }
        }
    }

    @Test
    fun eventsOfAChosenDayAndTheTappedOneOnAMap() {
        openItem(1001).use { scenario ->
            waitFor("Ignition on")
            // The first two of the last seven dates are today and yesterday. Clicking today's date
            // opens the choice, and yesterday is picked from it.
            val (today, yesterday) = Time.getLast7Dates()
            compose.onNodeWithText(today).performClick()
            compose.onNodeWithText(yesterday).performClick()
            waitFor("Long stop")
            listOf("55 Mill St, Toronto, ON", "(Distillery District)").forEach { compose.onNodeWithText(it).assertExists() }
            assertEquals(0, shown("Ignition on"))
            // The displayed date is month/day/year, and the events request must carry the same day
            // as year-month-day.
            assertTrue(standIn.received("/recentevents").any { it.query.contains(yesterday.split("/").let { (m, d, y) -> "$y-$m-$d" }) })

            // hasMap searches the whole view tree; before any tap it finds no MapView.
            scenario.onActivity { assertFalse(it.window.decorView.hasMap()) }
            compose.onNodeWithText("Long stop").performClick()
            compose.waitForIdle()
            // Tapping an event adds a MapView somewhere under the decor view.
            scenario.onActivity { assertTrue(it.window.decorView.hasMap()) }
        }
    }

    @Test
    fun todaysJ1939CodesWithTheirLamps() {
        openItem(1001).use {
            waitFor("J1939")
            compose.onNodeWithText("J1939").performClick()
            waitFor("Engine Coolant Temperature")
            listOf("SPN 110", "OC 3", "Last refresh").forEach { compose.onNodeWithText(it).assertExists() }
            // one code today, with the amber warning lamp only (the other lamps belong to older codes)
            compose.onAllNodes(hasContentDescription("") and hasAnyAncestor(hasScrollAction()), useUnmergedTree = true)
                .assertCountEquals(1)
        }
    }

    @Test
    fun outputsArePulsedAndToggledAfterConfirming() {
        openItem(1001).use {
            waitFor("Outputs")
            compose.onNodeWithText("Outputs").performClick()
            waitFor("Sound horn")
            // The JSON marks this output as inactive, so its button is disabled; the refusal test
            // below turns it on by editing the JSON.
            compose.onNodeWithText("Beacon light on").assertIsNotEnabled()

            // A pulse output asks only for confirmation, then shows the success dialog with no
            // error.
            compose.onNodeWithText("Sound horn").performClick()
            compose.onNodeWithText("Are you sure you want to send this command?").assertExists()
            compose.onNodeWithText("Yes").performClick()
            waitFor("The command Sound horn was sent out.")
            assertEquals(listOf(1, 0), listOf("The command Sound horn was sent out.", "Error").map(::shown))
            compose.onNodeWithText("OK").performClick()

            // A switch-on toggle first opens a duration dialog. Picking 5 minutes gives timedur
            // 300 (5 × 60) in the path and the minutes in the confirmation text.
            compose.onNodeWithText("Immobilizer on").performClick()
            compose.onNodeWithText("No duration").performClick()
            compose.onNodeWithText("5 minutes").performClick()
            compose.onNodeWithText("OK").performClick()
            compose.onNodeWithText("Are you sure you want to send this command for 5 minutes?").assertExists()
            compose.onNodeWithText("Yes").performClick()
            waitFor("The command Immobilizer on was sent out.")
            compose.onNodeWithText("OK").performClick()

            // The off toggle skips the duration dialog and is sent with toggle 0 and timedur -1.
            compose.onNodeWithText("Immobilizer off").performClick()
            compose.onNodeWithText("Yes").performClick()
            waitFor("The command Immobilizer off was sent out.")

            // Recorded paths are trimmed to start at /beacon and paired with their status. The
            // three commands must arrive in order, each answered 200.
            assertEquals(
                listOf("/beacon/1001/action/501/pulse", "/beacon/1001/action/502/toggle/1/timedur/300",
                    "/beacon/1001/action/502/toggle/0/timedur/-1").map { p -> p to 200 },
                standIn.received("/action/").map { "/beacon" + it.path.substringAfter("/beacon") to it.status }
            )
        }
    }

    @Test
    fun outputRefusedByTheServerShowsItsMessage() {
        // the map's copy of the item is older than the server's: output 3's scenario was switched off since
        openItem(1001) { it.replace("\"inactive\"", "\"active\"") }.use {
            waitFor("Outputs")
            compose.onNodeWithText("Outputs").performClick()
            waitFor("Beacon light on")
            compose.onNodeWithText("Beacon light on").performClick()
            // OK accepts the duration dialog as it opens, with no duration picked.
            compose.onNodeWithText("OK").performClick()
            compose.onNodeWithText("Yes").performClick()
            waitFor("The scenario of the output 3 of Truck 01 is inactive")
            assertEquals(1, shown("The scenario of the output 3 of Truck 01 is inactive"))
            // The server recorded one request for output 503 and answered it with 400.
            assertEquals(400, standIn.received("/action/503/").single().status)
        }
    }

    @Test
    fun aRefusalWhoseBodyIsNotJsonShowsTheGenericMessage() {
        openItem(1001).use {
            waitFor("Outputs")
            compose.onNodeWithText("Outputs").performClick()
            waitFor("Sound horn")
            // a proxy in the server's place refuses every call with a page of its own
            standIn.server.stop()
            MockWebServer().use { proxy ->
                proxy.dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(400).setBody("<html>Bad Request</html>")
                }
                proxy.start(InetAddress.getByName("127.0.0.1"), 8642)
                compose.onNodeWithText("Sound horn").performClick()
                compose.onNodeWithText("Yes").performClick()
                waitFor("An unknown error occurred.")
                compose.onNodeWithText("OK").performClick()

                compose.onNodeWithText("Immobilizer off").performClick()
                compose.onNodeWithText("Yes").performClick()
                waitFor("An unknown error occurred.")
                // Every request the mock received is taken, filtered to the command calls and
                // trimmed at /action/. Both commands must have reached it, with the same paths as
                // against the real server.
                assertEquals(listOf("/action/501/pulse", "/action/502/toggle/0/timedur/-1"),
                    List(proxy.requestCount) { proxy.takeRequest().path!! }.filter { "/action/" in it }.map { "/action/" + it.substringAfter("/action/") })
            }
        }
    }

    // Depth-first search for a MapView through the view and all of its descendants.
    private fun View.hasMap(): Boolean =
        this is MapView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasMap() })
}
