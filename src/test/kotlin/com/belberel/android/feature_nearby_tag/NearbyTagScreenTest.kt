/*
 * Robolectric and Compose tests of the nearby-tag screen in MainActivity, run against the server
 * whose requests standIn records. Most tests log in and reach the screen through openNearbyTags,
 * then start a scan from the overflow menu with menu. They then push ScanResults into the shadow
 * LE scanner's single running scan with feed, as if the adverts had been heard. Time is driven by
 * the paused main looper: waitFor idles it between checks, and idleFor moves its clock so that a
 * timed scan runs out. Outcomes are read from NearbyTagViewModel state, from text on screen, and
 * from the activities and services the app starts.
 */
package com.belberel.android.feature_nearby_tag

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.MainActivity
import com.belberel.android.R
import com.belberel.android.StandInServer
import com.belberel.android.activate
import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagEvent
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagViewModel
import com.belberel.android.service.ActionCommand
import com.karumi.dexter.DexterActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource

@RunWith(AndroidJUnit4::class)
class NearbyTagScreenTest {
    private val standIn = StandInServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * standIn is the outer rule, so it is up before compose launches MainActivity and is stopped
     * only after the activity is gone.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * These getters read compose.activity on each access, so they work only once the rule has
     * launched the activity, not in field initialisers.
     */
    private val app get() = compose.activity.application
    /**
     * The adapter builds the remote devices in advert and, through its shadow, switches Bluetooth
     * on in the tests that need no enable prompt.
     */
    private val adapter: BluetoothAdapter get() = app.getSystemService(BluetoothManager::class.java)!!.adapter
    /**
     * The shadow scanner's activeScans lists the LE scans the app has started and not stopped;
     * tests read scan settings from it and deliver results through its callbacks.
     */
    private val scanner get() = shadowOf(adapter.bluetoothLeScanner)
    /**
     * Under Robolectric's paused looper, posted main-thread work runs only when this shadow is
     * idled, and idleFor also advances the fake clock, which is what makes the scan timers fire.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * openNearbyTags grants or denies all of these together, so a test never sees a mix.
     */
    private val permissions = arrayOf(
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Each poll of waitUntil first runs whatever is queued on the main looper, so coroutine
     * results and UI updates can land before cond is checked; without the idle, a condition that
     * waits on posted work would stay false until the 30 000 ms timeout fails the test.
     */
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(30_000) { looper.idle(); cond() }
    /**
     * fetchSemanticsNodes does not assert, so a missing text gives false instead of failing;
     * because the match is a substring, "2 tags" would also be found inside a longer text such as
     * "12 tags".
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    private fun string(id: Int) = app.getString(id)

    /** A Bewhere advert: flags, then manufacturer data of company 631 (77 02), battery at data[4], TX power at data[5]. */
    private fun bewhere(mac: String, rssi: Int, battery: Int) = advert(mac, rssi,
        byteArrayOf(2, 1, 6, 27, -1, 0x77, 0x02, 0x01, 0x00, battery.toByte(), 0xC5.toByte()) + ByteArray(20))

    /** A Minew info frame: service data of UUID FFE1 (E1 FF), frame A1 08, battery at data[4], the MAC reversed. */
    private fun minew(mac: String, rssi: Int, battery: Int) = advert(mac, rssi,
        byteArrayOf(2, 1, 6, 3, 3, 0xE1.toByte(), -1, 12, 0x16, 0xE1.toByte(), -1, 0xA1.toByte(), 0x08, battery.toByte()) +
            mac.split(":").reversed().map { it.toInt(16).toByte() })

    /**
     * The scan record is parsed from the raw advert bytes, and the result gets timestamp 0;
     * getRemoteDevice throws IllegalArgumentException for a malformed address, so each MAC must be
     * colon-separated hex pairs.
     */
    private fun advert(mac: String, rssi: Int, bytes: ByteArray) =
        ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(bytes), rssi, 0L)

    /** What the Bluetooth stack hands the running scan. */
    private fun feed(vararg results: ScanResult) = results.forEach {
        // single() makes the call fail when no scan, or more than one, is running, so feed may be
        // used only after the app has started exactly one scan.
        scanner.activeScans.single().scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it)
    }

    /** Logs in, sets the scan permissions and opens nearby_tag_screen from the map drawer. */
    private fun openNearbyTags(user: String = "alice", granted: Boolean = true) {
        // The permissions are set on the shadow application before logging in, so every later
        // permission check by the app sees the chosen answer.
        shadowOf(app).run { if (granted) grantPermissions(*permissions) else denyPermissions(*permissions) }
        activate(user, "${user}123")
        // Requiring a click action as well as the text keeps other nodes that show the same label
        // from matching.
        val drawerItem = hasText(string(R.string.btn_map_view_nearby_tags)) and hasClickAction()
        waitFor { compose.onAllNodes(drawerItem).fetchSemanticsNodes().isNotEmpty() }
        // The click action is invoked directly through semantics instead of through an injected
        // touch gesture.
        compose.onNode(drawerItem).performSemanticsAction(SemanticsActions.OnClick)
        // The screen counts as open once the drawer entry has left the tree and the app has
        // requested /tags, the list the scan matches adverts against.
        waitFor { compose.onAllNodes(drawerItem).fetchSemanticsNodes().isEmpty() && standIn.received("/tags").isNotEmpty() }
    }

    /** Picks an entry of the app bar's overflow menu (it shows once the tag list is in). */
    private fun menu(item: String) {
        compose.onNodeWithContentDescription("Overflow").performClick()
        // The menu entry appears only after the overflow opens, so the test waits for it before
        // clicking.
        waitFor { shows(item) }
        compose.onNodeWithText(item).performClick()
        // Runs the work the click posted, so the caller continues with the menu action already
        // applied.
        looper.idle()
    }

    /**
     * Drives NearbyTagViewModel directly, without the screen, to check how adverts are matched
     * against the tag list and merged into one entry per equipment.
     */
    @Test
    fun scanKeepsListedBewhereAndMinewAdvertsMergedPerEquipment() {
        activate("alice", "alice123")
        shadowOf(adapter).setEnabled(true)
        // With the activity as owner, ViewModelProvider returns the activity-scoped
        // NearbyTagViewModel and creates it if none exists yet; the wait below expects it to load
        // the tag list with no screen opened by the test.
        val vm = ViewModelProvider(compose.activity)[NearbyTagViewModel::class.java]
        waitFor { vm.viewState.tagList.isNotEmpty() }
        // The one /tags request asks for with-equipment=yes, and the FleetServer behind standIn
        // answers that with only the tags bound to equipment. This is why the loose tag fed below
        // matches nothing and is dropped.
        assertEquals("with-equipment=yes", standIn.received("/tags").single().query)

        // The ToggleScan callback fills this once the scan ends, with the merged list and the view
        // filter.
        var report: Pair<List<SimpleBle>, String>? = null
        vm.onEvent(NearbyTagEvent.ToggleScan { list, filter -> report = list to filter })
        assertEquals(ScanSettings.SCAN_MODE_LOW_LATENCY, scanner.activeScans.single().scanSettings()!!.scanMode)
        feed(
            bewhere("AC:23:3F:A1:00:03", -60, 85),   // Container C-12
            bewhere("AC:23:3F:A1:FF:F0", -40, 99),   // loose tag, not in the list: dropped
            minew("AC:23:3F:A1:00:13", -72, 90),     // Container C-12's second tag
            minew("D8:A9:8B:00:00:06", -80, 40)      // Light tower L-1
        )
        // At 10 s into the scan, 290 000 ms remain, so the period in force here is 300 000 ms,
        // which is five minutes.
        looper.idleFor(Duration.ofSeconds(10))
        assertTrue(vm.viewState.scanning)
        assertEquals(290_000L, vm.viewState.timeRemaining)

        // Another five minutes brings the clock to 310 s, past the 300 s period, so the scan has
        // stopped itself and ended its LE scan.
        looper.idleFor(Duration.ofMinutes(5))
        assertFalse(vm.viewState.scanning)
        assertTrue(scanner.activeScans.isEmpty())
        val (list, filter) = report!!
        assertEquals("all", filter)
        // The expected merge, traced: both C-12 adverts fold into one entry. Its group and tagId
        // come from the first tag seen (the B advert, with the MAC's colons removed) and its count
        // is 2. Its RSSI and battery are those of the later M advert (-72 and 90). L-1 has its
        // single M advert.
        assertEquals(listOf("Container C-12", "Light tower L-1"), list.map { it.name })
        // type|first tag|count|last RSSI|last battery
        assertEquals(listOf("B|AC233FA10003|2|-72|90", "M|D8A98B000006|1|-80|40"),
            list.map { "${it.group}|${it.tagId}|${it.count}|${it.rssi}|${it.batteryLevel}" })
        assertTrue(list.all { it.timestamp > 0 })
    }

    /**
     * For an account without tags, the screen is expected to show msg_no_equipment_in_account
     * instead of a list.
     */
    @Test
    fun accountWithoutTagsShowsNoEquipmentMessage() {
        openNearbyTags("bob")
        waitFor { shows(string(R.string.msg_no_equipment_in_account)) }
    }

    @Test
    fun filterRedOnlyAndSearchByName() {
        // Bluetooth is switched on first, so starting the scan goes straight to scanning with no
        // enable prompt (compare finishedScanIsReportedToTheService).
        shadowOf(adapter).setEnabled(true)
        openNearbyTags()
        menu(string(R.string.btn_start_scan))
        feed(bewhere("AC:23:3F:A1:00:03", -60, 85), minew("D8:A9:8B:00:00:06", -80, 40))
        // "2 tags" is the count text for the two adverts fed, one per equipment.
        waitFor { shows("Container C-12") && shows("Light tower L-1") && shows("2 tags") }

        // The red filter keeps only Light tower L-1, and the count drops to the literal "1 tags";
        // switching back to all restores both.
        menu(string(R.string.btn_filter_red))
        waitFor { !shows("Container C-12") && shows("Light tower L-1") && shows("1 tags") }
        menu(string(R.string.btn_filter_all))
        waitFor { shows("Container C-12") && shows("2 tags") }

        // The search button is told apart from the other app-bar buttons as the one clickable
        // sibling of Overflow that has no content description; filterToOne fails if none or
        // several match.
        val noLabel = SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
        compose.onNodeWithContentDescription("Overflow").onSiblings().filterToOne(hasClickAction() and noLabel).performClick()
        waitFor { shows(string(R.string.search_nearby_tags_hint)) }
        // Typing the lowercase "light" still keeps "Light tower L-1" while C-12 is filtered out,
        // so the search is expected to ignore case.
        compose.onNode(hasText(string(R.string.search_nearby_tags_hint))).performTextInput("light")
        waitFor { !shows("Container C-12") && shows("Light tower L-1") }
    }

    @Test
    fun scanPeriodIsSavedAndTimesTheScan() {
        shadowOf(adapter).setEnabled(true)
        openNearbyTags()
        menu(string(R.string.btn_scan_period))
        waitFor { shows(string(R.string.title_scanning_period)) }
        // Choosing 1 minute closes the dialog, and the remaining time then shows 01:00, which is
        // 60 000 ms as minutes:seconds.
        compose.onNodeWithText("1 minute").performClick()
        waitFor { !shows(string(R.string.title_scanning_period)) && shows("01:00") }

        // Preferences DataStore keeps its file as datastore/<name>.preferences_pb under filesDir.
        // Decoding the protobuf bytes as ISO-8859-1 maps every byte to one char, so the key name
        // can be searched for without a decoding error.
        val file = File(app.filesDir, "datastore/settings.preferences_pb")
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).contains("SCAN_PERIOD_KEY"))
        val fresh = ViewModelProvider(compose.activity)[NearbyTagViewModel::class.java]
        // The period read back through NearbyTagViewModel is 60 000 ms, the value of the 1 minute
        // choice.
        waitFor { fresh.viewState.scanPeriod == 60_000 }

        // the host's notification sound, so that time-up can be heard
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), MediaInfo(500, 0))
        val sounds = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer the app creates, so the wait below can check that exactly one
        // sound was made and started.
        ShadowMediaPlayer.setCreateListener { _, sound -> sounds += sound }
        menu(string(R.string.btn_start_scan))
        // With a 60 s period, the scan is still running at 59 s and has stopped at 61 s; the two
        // steps bracket the end of the period.
        looper.idleFor(Duration.ofSeconds(59))
        assertTrue(scanner.activeScans.isNotEmpty())
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(scanner.activeScans.isEmpty())
        // singleOrNull gives null when no player or more than one was created, so this passes only
        // for one started sound.
        waitFor { shows(string(R.string.msg_scan_done)) && sounds.singleOrNull()?.state == ShadowMediaPlayer.State.STARTED }
    }

    @Test
    fun finishedScanIsReportedToTheService() {
        openNearbyTags()
        menu(string(R.string.btn_start_scan))
        // Bluetooth is off: the enable prompt comes first; the user turns it on
        val prompt = generateSequence { shadowOf(compose.activity).nextStartedActivityForResult }
            .first { it.intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }
        shadowOf(adapter).setEnabled(true)
        // The adapter is enabled first, so the app finds Bluetooth on when the result arrives.
        // RESULT_OK is then dispatched through the activity result registry under the request's
        // code, as if the user had accepted the prompt.
        compose.activity.activityResultRegistry.dispatchResult(prompt.requestCode, Activity.RESULT_OK, null)
        looper.idle()
        feed(bewhere("AC:23:3F:A1:00:03", -60, 85), minew("D8:A9:8B:00:00:06", -80, 0xFF))

        // Stopping by hand, instead of waiting for the timer, also reports the scan.
        menu(string(R.string.btn_stop_scan))
        // Service starts are popped in order until the ACTION_SCAN_TAG one is found; earlier
        // starts are skipped and consumed.
        val report = generateSequence { shadowOf(app).nextStartedService }
            .first { it.action == ActionCommand.ACTION_SCAN_TAG.toString() }
        // The report lists each equipment's first tag as MAC|RSSI|battery, joined by ", ". The tag
        // whose advert carried battery 0xFF is sent without a battery field, which gives
        // D8A98B000006|-80.
        assertEquals("AC233FA10003|-60|85, D8A98B000006|-80", report.getStringExtra("ble_list"))
        assertEquals("all", report.getStringExtra("view_filter"))
        waitFor { shows(string(R.string.msg_scan_done)) }
        compose.onNodeWithText(string(R.string.close)).performClick()
        waitFor { !shows(string(R.string.msg_scan_done)) }
    }

    @Test
    fun deniedPermissionOffersTheAppSettings() {
        shadowOf(adapter).setEnabled(true)
        // Bluetooth is on and the permissions are denied, so starting the scan leads to the
        // permission request instead of the scanner.
        openNearbyTags(granted = false)
        menu(string(R.string.btn_start_scan))
        // Dexter asks for permissions through its own DexterActivity, so the test finds that
        // launch and builds the activity from the same intent. setup() takes it through its
        // lifecycle up to its permission request.
        val request = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == DexterActivity::class.java.name }
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Answers the captured request with PERMISSION_DENIED, one entry for each requested
        // permission.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // msg_grant_service takes the app name as its argument, so the expected text is built the
        // same way.
        waitFor { shows(app.getString(R.string.msg_grant_service, string(R.string.app_name))) }
        assertTrue(scanner.activeScans.isEmpty())

        // In this dialog, the button labelled by btn_notification_alert_negative is the one
        // expected to open the app's settings page.
        compose.onNodeWithText(string(R.string.btn_notification_alert_negative)).performClick()
        val settings = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // The settings intent targets this app through a package: URI.
        assertEquals("package:com.belberel.android", settings.dataString)
    }
}
