package com.belberel.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.belberel.android.core.util.Digest
import com.belberel.android.core.util.UserSession
import com.belberel.android.service.GrandCentralService
import fleet.FleetServer
import java.io.File
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the fleet server stand-in on the url_web_service port, with a fresh session each test. */
class StandInServer : ExternalResource() {
    lateinit var server: FleetServer

    override fun before() {
        UserSession.deactivate()
        UserSession.resetDeactivatedReason()
        server = FleetServer.start()
    }

    override fun after() {
        server.stop()
    }

    fun received(pathPart: String) = server.received().filter { it.path.contains(pathPart) }
}

/** Logs the session in as the login use case would, with the stand-in's password digest. */
fun activate(user: String, password: String, equipment: Boolean = true, itemGroups: Long = 2) =
    UserSession.activate(
        dealer = "demo", userName = user, password = Digest.md5(password),
        showEquipmentAllowed = equipment, itemGroupCount = itemGroups
    )

/** The service as Android creates it, injected from the app's own Hilt graph. */
fun appService(): GrandCentralService = Robolectric.setupService(GrandCentralService::class.java)

/** Waits for work done on other threads, running the main looper and its clock meanwhile. */
fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

/** Draws the activity's root view into a PNG under target/screenshots. */
fun Activity.saveScreenshot(name: String): File {
    val root = window.decorView.rootView
    val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bmp))
    val file = File(File("target/screenshots").apply { mkdirs() }, name)
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
