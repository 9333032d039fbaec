/*
 * Drives the login screen of MainActivity end to end under Robolectric. StandInServer answers the
 * app's network calls and records each request, so tests can check both the UI and what was sent.
 * Every test reads the shared UserSession singleton and polls until the app settles, because
 * login, alerts and service starts finish asynchronously on the main looper. Helpers fill the form
 * by field position, dismiss alerts, read the stored user straight from Room, and list the service
 * actions that Robolectric recorded.
 */
package com.belberel.android.feature_login

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.MainActivity
import com.belberel.android.R
import com.belberel.android.StandInServer
import com.belberel.android.activate
import com.belberel.android.core.data.local.AppDatabase
import com.belberel.android.core.util.Digest
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.saveScreenshot
import com.belberel.android.service.ActionCommand
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginScreenTest {
    /**
     * Answers the app's partner, reset-password and other calls; received(path) lists each request
     * it got on that path.
     */
    private val standIn = StandInServer()
    private val compose = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * RuleChain makes standIn the outer rule, so the server is up before the activity launches and
     * is still up after it closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Each poll first runs every task queued on the paused main looper, so work posted by
     * coroutines or LiveData lands before cond() is checked. The wait gives up after 30 seconds.
     */
    private fun waitUntil(cond: () -> Boolean) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }

    private fun waitFor(text: String) =
        waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Fills the form (partner, user name, password, as the fields stand) and presses Login. */
    private fun login(user: String, password: String) {
        // Text fields are taken by their order among nodes with a set-text action: 0 partner, 1
        // user name, 2 password. Replacement rather than input clears what an earlier login typed,
        // so a test can log in again after an alert without the old text staying in the field.
        listOf("demo", user, password).forEachIndexed { i, text ->
            compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(text)
        }
        compose.onNodeWithText("Login").performClick()
    }

    /** The alert shows [message]; its OK button closes it. */
    private fun dismissAlert(message: String) {
        waitFor(message)
        compose.onNodeWithText("OK").performClick()
        // Waiting until the message is gone keeps the next login from matching this alert while it
        // is still on screen.
        waitUntil { compose.onAllNodesWithText(message).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * Opens its own Room instance on the app's database file and closes it after one read. The !!
     * makes the test fail if no user row was saved.
     */
    private fun storedUser() = Room.databaseBuilder(app, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()
        .run { runBlocking { getUserDao()!!.first()!! }.also { close() } }

    /**
     * Robolectric records each startService intent; only their action strings are compared.
     */
    private fun startedActions() = shadowOf(app).allStartedServices.map { it.action }

    @Test
    fun manualLoginStartsTheSession() {
        // Login stays disabled until all three fields hold text; here it is checked again with
        // only two filled.
        compose.onNodeWithText("Login").assertIsNotEnabled()
        compose.onNodeWithText("Partner").performTextInput("demo")
        compose.onNodeWithText("User name").performTextInput("carol")
        compose.onNodeWithText("Login").assertIsNotEnabled()
        compose.onNodeWithText("Password").performTextInput("carol123")
        compose.activity.saveScreenshot("login.png")
        compose.onNodeWithText("Login").assertIsEnabled().performClick()
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); UserSession.isLoggedIn }
        assertEquals("carol", UserSession.userName)
        // A single 200 response shows the login made exactly one partner request.
        assertEquals(listOf(200), standIn.received("/partner/demo").map { it.status })
        assertEquals("carol", standIn.received("/partner/demo").single().user)
        waitFor("Map")
    }

    @Test
    fun storedUserLogsInAtTheNextStart() {
        login("carol", "carol123")
        waitUntil { UserSession.isLoggedIn }
        // the next start: a new process (fresh session) and a new activity
        compose.activityRule.scenario.close()
        UserSession.deactivate()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitUntil { UserSession.isLoggedIn }
            assertTrue(UserSession.autoLogin)
            // The session keeps the MD5 digest of the password, not the plain text.
            assertEquals(Digest.md5("carol123"), UserSession.password)
            // The second request on this path is the automatic login; the first was the manual
            // one.
            assertEquals(2, standIn.received("/partner/demo").size)
            waitFor("Map")
            // No Partner field means the login screen was skipped.
            compose.onAllNodesWithText("Partner").assertCountEquals(0)
        }
    }

    @Test
    fun basicOptInForAFixedInterval() {
        login("bob", "bob123")
        waitFor("Share your location every 5 minutes during this session?")
        // The session stays logged out while the location-sharing question is open.
        assertFalse(UserSession.isLoggedIn)
        compose.onNodeWithText("Yes").performClick()
        waitUntil { UserSession.isLoggedIn }
        assertTrue(UserSession.locationSharingEnabled && UserSession.isFixedLocationSharingIntervalFeature)
        // 5 minutes gives 5 × 60 = 300 seconds.
        assertEquals(300L, UserSession.fixedLocationSharingInterval)
        assertTrue(storedUser().locationSharingEnabled)
        waitUntil { ActionCommand.ACTION_START_SERVICE_WITH_UPDATE_LOCATION_SHARING_ON.toString() in startedActions() }
    }

    @Test
    fun deluxeOptInTakesTheSliderInterval() {
        login("alice", "alice123")
        waitFor("Every 60 minutes")
        // The slider is found by its SetProgress action and moved to 10; the label then reads 10
        // minutes, which is 10 × 60 = 600 seconds.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(10f) }
        waitFor("Every 10 minutes")
        compose.onNodeWithText("Yes").performClick()
        waitUntil { UserSession.isLoggedIn }
        assertTrue(UserSession.locationSharingEnabled)
        assertFalse(UserSession.isFixedLocationSharingIntervalFeature)
        assertEquals(600L, UserSession.customLocationSharingInterval)
        val stored = storedUser()
        assertTrue(stored.locationSharingEnabled)
        // The chosen interval is saved, in seconds, inside the stored user's features JSON.
        assertTrue(stored.features!!.contains("\"userInterval\":600"))
        waitUntil { ActionCommand.ACTION_START_SERVICE_WITH_UPDATE_LOCATION_SHARING_ON.toString() in startedActions() }
    }

    @Test
    fun alertsShowLoginErrorsAndTheSessionEndedReason() {
        // a session ended by a logout after 409 (no stored user) comes back to the login alert
        activate("carol", "carol123")
        waitUntil { compose.onAllNodesWithText("Partner").fetchSemanticsNodes().isEmpty() }
        // Ending the session with a reason sends the app back to login, where the reason is shown
        // as an alert; dismissing it clears deactivatedReason.
        UserSession.deactivate(TextResource.fromStringId(R.string.msg_login_conflict))
        dismissAlert("This account is logged in on another device.")
        assertNull(UserSession.deactivatedReason)

        login("alice", "wrong")
        dismissAlert("Incorrect partner, user name or password.")
        login("dave", "dave123")
        dismissAlert("This account is disabled.")
        // With the server stopped, the next login fails on the connection and shows the network
        // alert.
        standIn.server.stop()
        login("alice", "alice123")
        dismissAlert("No network connection.")
        assertFalse(UserSession.isLoggedIn)
    }

    @Test
    fun resetPasswordShowsSuccessAndError() {
        // The reset screen has two text fields: 0 partner, 1 user name.
        compose.onNodeWithText("Forgot password?").performClick()
        waitFor("Reset")
        compose.onNodeWithText("Reset").assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("demo")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("bob")
        compose.onNodeWithText("Reset").assertIsEnabled().performClick()
        dismissAlert("Your password was reset. A new password has been sent to you.")
        // Only one reset request was sent, and it names the user that was typed.
        assertEquals("bob", standIn.received("/resetpwd").single().user)

        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("demo")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("nobody")
        compose.onNodeWithText("Reset").performClick()
        // The failed reset shows an "Error" alert title before its message.
        waitFor("Error")
        dismissAlert("The password could not be reset. Check the partner and user name.")
    }
}
