package com.belberel.android

import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start (`bash start`, with the stand-in already listening): launches MainActivity as a phone
 * would, lets it settle, and saves what the screen shows. Left out of `mvn test`.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val settle = System.currentTimeMillis() + 5_000
            waitFor { System.currentTimeMillis() > settle }
            scenario.onActivity { println("screen saved: " + it.saveScreenshot("start.png").absolutePath) }
        }
    }
}
