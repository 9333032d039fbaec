package com.belberel.android.feature_login

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.MainActivity
import com.belberel.android.StandInServer
import com.belberel.android.core.util.UserSession
import com.belberel.android.saveScreenshot
import org.junit.Assert.assertEquals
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
    private val standIn = StandInServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    @Test
    fun manualLoginStartsTheSession() {
        compose.onNodeWithText("Login").assertIsNotEnabled()
        compose.onNodeWithText("Partner").performTextInput("demo")
        compose.onNodeWithText("User name").performTextInput("carol")
        compose.onNodeWithText("Password").performTextInput("carol123")
        compose.activity.saveScreenshot("login.png")
        compose.onNodeWithText("Login").assertIsEnabled().performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); UserSession.isLoggedIn }
        assertEquals("carol", UserSession.userName)
        assertTrue(standIn.received("/partner/demo").isNotEmpty())
    }
}
