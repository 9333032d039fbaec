/*
 * Compose tests of the settings and help screens opened from MainActivity's drawer, run against
 * the server whose requests standIn records. aliceLoggedIn sets up the state a login would leave,
 * a user row in Room and an active UserSession, so each test skips the login screen. The settings
 * test flips the sharing switch and checks the result in the session, in the service actions
 * started and in the Room row. The help test finds the screen's WebView and hands a mailto link to
 * its WebViewClient.
 */
package com.belberel.android.feature_settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.MainActivity
import com.belberel.android.R
import com.belberel.android.StandInServer
import com.belberel.android.core.data.local.AppDatabase
import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.util.Digest
import com.belberel.android.core.util.UserSession
import com.belberel.android.service.ActionCommand
import com.belberel.android.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SettingsHelpTest {
    private val standIn = StandInServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This JSON is stored on the user row; its intervals (600, 300 and 3600) are the ones handed
     * to UserSession.activate below, so the row and the session agree.
     */
    private val features =
        """{"locationSharingFeature":{"fixedInterval":0,"userInterval":600,"minCustomInterval":300,"maxCustomInterval":3600}}"""

    /**
     * Each call opens Room under the app's own database name, so the DAO reads and writes the same
     * file as the app.
     */
    private fun userDao() =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build().getUserDao()!!

    /** alice logged in earlier with sharing on, as the login leaves her user and session. */
    private fun aliceLoggedIn() {
        runBlocking {
            // The row holds the MD5 digest of the password, the same value the session is given.
            userDao().insertOrReplace(
                User(dealer = "demo", userName = "alice", password = Digest.md5("alice123"), locationSharingEnabled = true, features = features)
            )
        }
        compose.runOnUiThread {
            UserSession.activate(
                dealer = "demo", userName = "alice", password = Digest.md5("alice123"),
                locationSharingAllowed = true, locationSharingEnabled = true, showEquipmentAllowed = true,
                isFixedLocationSharingIntervalFeature = false, customLocationSharingInterval = 600,
                minCustomLocationSharingInterval = 300, maxCustomLocationSharingInterval = 3600, autoLogin = true
            )
        }
    }

    private fun openFromDrawer(item: String) {
        // The first clickable node in the tree is taken to be the drawer's opener.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
    }

    /**
     * Drains the shadow's record of started services, so each call returns only the starts since
     * the previous call.
     */
    private fun startedActions(): List<String?> =
        generateSequence { shadowOf(compose.activity.application).nextStartedService }.map { it.action }.toList()

    @Test
    fun settingsSwitchTurnsSharingOffInRoomSessionAndService() {
        aliceLoggedIn()
        openFromDrawer(context.getString(R.string.btn_map_view_setting))
        // Discards the starts made while logging in and navigating, so the later call sees only
        // the toggle's.
        startedActions()
        compose.onNodeWithText(context.getString(R.string.setting_sharing)).assertExists()
        // onNode requires exactly one toggleable node on the screen, which here is the sharing
        // switch.
        compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        waitFor { !UserSession.locationSharingEnabled }
        assertEquals(listOf(ActionCommand.ACTION_STOP_LOCATION_SHARING.toString()), startedActions())
        // The Room row is updated after the session, so it is polled instead of read once.
        waitFor { runBlocking { userDao().first()!!.locationSharingEnabled } == false }
    }

    @Test
    fun helpShowsTheHelpPageAndHandsMailLinksToAMailApp() {
        aliceLoggedIn()
        openFromDrawer(context.getString(R.string.btn_map_view_help))
        // Searches the view tree depth-first for the first WebView, since the Compose screen hosts
        // it among the window's views.
        fun View.webView(): WebView? = this as? WebView
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }
        val webView = compose.activity.window.decorView.webView()!!
        assertEquals(context.getString(R.string.help_url), shadowOf(webView).lastLoadedUrl)

        compose.runOnUiThread {
            // The client is called on the UI thread, as WebView would call it for a tapped link.
            // The mailto's address and subject are expected to come back as an ACTION_SEND intent.
            webView.webViewClient.shouldOverrideUrlLoading(webView, "mailto:support@example.com?subject=Help&body=Hi")
        }
        val mail = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Help", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
