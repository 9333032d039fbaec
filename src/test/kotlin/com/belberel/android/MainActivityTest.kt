/*
 * Checks how the logged-in MainActivity reacts to airplane mode under Robolectric, with the local
 * FleetServer running. Turning the profile's airplaneModeOn flag on must post notification 7001
 * and show the in-app dialog. The dialog's negative button must open the system airplane-mode
 * settings, and turning the flag off must cancel the notification.
 */
package com.belberel.android

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    private val standIn = StandInServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule starts the server before the activity launches and stops it only after the
     * activity rule has finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    @Test
    fun airplaneModeWhileLoggedInWarnsInTheStatusBarAndADialog() {
        val activity = compose.activity
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        compose.runOnUiThread {
            activate("carol", "carol123")
            activity.profile.airplaneModeOn.value = true
        }
        val message = activity.getString(R.string.notification_alert_message_in_airplane_mode)
        // waitFor runs the main looper until the dialog's message appears, so the notification is
        // checked only after the app has reacted to the flag.
        waitFor { compose.onAllNodes(hasText(message)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(notifications.getNotification(7001) != null)

        // The negative button launches the settings screen for a result, which the Robolectric
        // shadow records as the next started activity.
        compose.onNodeWithText(activity.getString(R.string.btn_notification_alert_negative)).performClick()
        assertEquals(
            android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS,
            shadowOf(activity).nextStartedActivityForResult.intent.action
        )
        // Setting the flag back to false and letting Compose idle must remove notification 7001
        // from the shadow notification manager.
        compose.runOnUiThread { activity.profile.airplaneModeOn.value = false }
        compose.waitForIdle()
        assertTrue(notifications.getNotification(7001) == null)
    }
}
