/*
 * Each test starts MainActivity against StandInServer, seeds last-viewed rows through the app's
 * use cases, starts a session, and takes the MapViewModel from the activity. It then sends
 * MapEvents and polls with idleUntil, which also moves the looper clock forward so delayed work
 * and schedulers run. Assertions read the view model's state, the requests recorded by standIn and
 * the text on screen. Play services classes that are missing under Robolectric (the camera-update
 * factory and Projection) are built by hand with proxies and reflection.
 */
package com.belberel.android.feature_map

import android.app.Application
import android.graphics.Point
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.MainActivity
import com.belberel.android.StandInServer
import com.belberel.android.activate
import com.belberel.android.appService
import com.belberel.android.core.data.local.AppDatabase
import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.domain.model.Me
import com.belberel.android.core.domain.model.toBeaconItemView
import com.belberel.android.core.util.Digest
import com.belberel.android.core.util.Scheduler
import com.belberel.android.core.util.UserSession
import com.belberel.android.core.util.location.Location
import com.belberel.android.feature_item_view.presentation.ItemDetailsArgument
import com.belberel.android.feature_map.presentation.MapEvent
import com.belberel.android.feature_map.presentation.MapViewModel
import com.belberel.android.feature_map.presentation.showBeaconItemMarker
import com.belberel.android.feature_map.presentation.util.Direction
import com.belberel.android.service.ActionCommand
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.compose.MapType
import fleet.FleetServer
import java.io.File
import java.lang.reflect.Proxy
import java.net.URLDecoder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The map home screen (issue 5, J1-J9) through MainActivity: what its MapViewModel computes against
 * the stand-in, and the screen's top bar, drawer, dialogs and snackbars. Under Robolectric the
 * GoogleMap itself shows only Play services' fallback text (no tiles, markers or map callbacks).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapScreenTest {
    /**
     * StandInServer's server can be stopped or replaced inside a test to simulate a lost
     * connection or to serve different data.
     */
    private val standIn = StandInServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Lazy, so appService() is first called inside a test, after the rules have started the app,
     * not when the test class is constructed.
     */
    private val useCases by lazy { appService().coreUseCases }

    /**
     * Unlike a plain idle(), idleFor advances the looper clock by 100 ms on each poll, so tasks
     * posted with a delay, such as scheduled refreshes, come due.
     */
    private fun idleUntil(cond: () -> Boolean) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Alice's last-viewed row(s), as the selection screens save them. */
    private fun lastViewed(vehicles: String, groups: String = "", colours: String? = null) = runBlocking {
        // vehicles and groups are comma-separated id lists. An equipment row is saved only when
        // colours is given, so the equipment selection stays unchanged when colours is null.
        useCases.saveLastViewedVehicleListUseCase(LastViewedVehicle(
            dealer = "demo", userName = "alice", vehicleList = vehicles, itemGroupList = groups))
        colours?.let {
            useCases.saveLastViewedEquipmentListUseCase(LastViewedEquipment(dealer = "demo", userName = "alice", equipmentList = it))
        }
    }

    /** Alice logged in, and the MapViewModel that the app's Hilt graph gives the activity. */
    private fun mapViewModel(): MapViewModel {
        activate("alice", "alice123")
        return ViewModelProvider(compose.activity)[MapViewModel::class.java]
    }

    /**
     * Spaces are removed so that JSON substring checks do not depend on how the body was
     * formatted.
     */
    private fun bodies(path: String) = standIn.received(path).map { it.body.replace(" ", "") }

    /** The top bar's actions shown beside the overflow button: Search, then Refresh. */
    private fun topBarAction(index: Int) =
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("Overflow"))
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))[index]

    /**
     * The drawer button is found as the clickable node whose content description is empty.
     */
    private fun openDrawer() = compose.onNode(hasContentDescription("") and hasClickAction()).performClick()

    @Test
    fun markersLoadForTheLastViewedVehiclesOrGroupsAndColoursWithAutoRefreshOnTop() {
        lastViewed("1001,1005", groups = "102", colours = "red,green")
        val vm = mapViewModel()
        // Vehicle ids take precedence over the group list, so only 1001 and 1005 load and the
        // request carries an empty igs. The colours red and green yield four equipment entries.
        idleUntil { vm.selectedBeaconItems.keys.toSet() == setOf(1001L, 1005L) && vm.selectedEquipment.size == 4 }
        assertEquals(setOf(2003L, 2004L, 2006L, 2007L), vm.equipmentMarkerStates.keys.toSet())
        assertEquals(vm.selectedBeaconItems.keys.toSet(), vm.beaconItemMarkerStates.keys.toSet())
        assertTrue(bodies("/beacon/map/").all { it.contains("\"bids\":[1001,1005],\"igs\":[]") })
        assertTrue(standIn.received("/equipment").all { URLDecoder.decode(it.query, "UTF-8") == "status=red,green" })
        val fit = vm.latLngBoundsOfBestFit!!
        // The best-fit bounds must cover every loaded item and every piece of equipment.
        assertTrue((vm.selectedBeaconItems.values + vm.selectedEquipment.values).all { fit.contains(LatLng(it.lat, it.lon)) })

        // with no vehicle listed, the groups are loaded
        lastViewed("", groups = "101")
        idleUntil { vm.selectedBeaconItems.keys.toSet() == setOf(1001L, 1002L, 1003L, 1004L) }

        // autoRefreshScheduler is private, so reflection reads it from the view model.
        val scheduler = MapViewModel::class.java.getDeclaredField("autoRefreshScheduler")
            .apply { isAccessible = true }.get(vm) as Scheduler
        // The scheduler runs only while the map screen is reported to be on top.
        vm.onEvent(MapEvent.MapScreenOnTop(true))
        assertTrue(scheduler.isRunning())
        vm.onEvent(MapEvent.MapScreenOnTop(false))
        assertFalse(scheduler.isRunning())
    }

    @Test
    fun refreshKeepsSessionIdsAndMarkersAndAFailureShowsTheSnackbar() {
        lastViewed("1001,1005")
        val vm = mapViewModel()
        idleUntil { vm.selectedBeaconItems.size == 2 }
        val marker = vm.beaconItemMarkerStates[1001L]
        val item = vm.selectedBeaconItems[1001L]
        vm.onEvent(MapEvent.Refresh)
        idleUntil { standIn.received("/beacon/refresh/").isNotEmpty() && !vm.isLoading }
        // The session id is the last path segment; the refresh must reuse one opened by an earlier
        // map request.
        val sessions = standIn.received("/beacon/map/").map { it.path.substringAfterLast('/') }
        assertTrue(standIn.received("/beacon/refresh/map/").single().path.substringAfterLast('/') in sessions)
        assertTrue(bodies("/beacon/refresh/").single().contains("\"bids\":[1001,1005]"))
        // The existing marker state object is kept while the item data behind it is replaced.
        assertSame(marker, vm.beaconItemMarkerStates[1001L])
        assertNotSame(item, vm.selectedBeaconItems[1001L])

        // no server: the map stays as it was and refreshError is raised until reset
        standIn.server.stop()
        vm.onEvent(MapEvent.Refresh)
        idleUntil { vm.refreshError }
        assertEquals(setOf(1001L, 1005L), vm.selectedBeaconItems.keys.toSet())
        vm.onEvent(MapEvent.ResetRefreshError)
        assertFalse(vm.refreshError)
        // Index 1 is Refresh; with the server stopped, the click raises the snackbar on screen.
        topBarAction(1).performClick()
        idleUntil { shows("Refresh failed: no connection to the server.") }
    }

    @Test
    fun searchListsTheVisibleMatchesAndATapClosesIt() {
        lastViewed("1001,1002,1005", colours = "green")
        activate("alice", "alice123")
        idleUntil { shows("Map") }
        topBarAction(0).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("TRUCK")
        // The search ignores case: "TRUCK" matches both trucks but not the van.
        idleUntil { shows("Truck 01") && shows("Truck 02") }
        assertFalse(shows("Van 01"))
        compose.onNode(hasSetTextAction()).performTextReplacement("c-12")
        idleUntil { shows("Container C-12") }
        assertFalse(shows("Truck 01"))
        // what a live map sets up through Play services: the camera-update factory the tap zooms with
        CameraUpdateFactory.zza(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java))
            { _, _, _ -> ObjectWrapper.wrap(Unit) } as ICameraUpdateFactoryDelegate)
        compose.onNodeWithText("Container C-12").performClick()
        // Closing the search removes its text field, and the map title is back.
        idleUntil { shows("Map") && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun anEmptyEquipmentSelectionOnAnEmptyMapAndAnUnknownStatusInTheSearch() {
        val vm = mapViewModel()
        idleUntil { shows("Map") }
        // what a phone does with an exception that nothing catches: the app stops
        val crashes = mutableListOf<Throwable>()
        // The handler is swapped so that an exception thrown while the looper runs is collected
        // instead of ending the test process, and it is restored right after.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        // no item, no equipment, no location: there is nothing to fit the camera to
        vm.onEvent(MapEvent.SelectEquipment(emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        thread.uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        assertNull(vm.latLngBoundsOfBestFit)

        // a status the app has no colour for is still listed by the search
        standIn.server.stop()
        val data = File("target/blue-equipment.json").apply {
            // A copy of the default data with every green status changed to blue is written under
            // target/ and served by a new server on the same port.
            writeText(FleetServer.defaultDataFile().toFile().readText().replace("\"status\": \"green\"", "\"status\": \"blue\""))
        }
        standIn.server = FleetServer.start(FleetServer.DEFAULT_PORT, data.toPath())
        lastViewed("", colours = "blue")
        topBarAction(0).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("c-12")
        idleUntil { shows("Container C-12") }
    }

    @Test
    fun displayTogglesAndTheEmptyEquipmentSnackbar() {
        lastViewed("1001")
        val vm = mapViewModel()
        idleUntil { shows("Map") }
        compose.onNodeWithContentDescription("Overflow").performClick()
        // Asking to hide equipment while none is selected shows a snackbar instead.
        compose.onNodeWithText("Hide equipment").performClick()
        idleUntil { shows("No equipment is selected.") }

        vm.onEvent(MapEvent.ToggleTraffic)
        assertTrue(vm.isTrafficEnabled)
        // Each ChangeMapType event switches between NORMAL and HYBRID.
        vm.onEvent(MapEvent.ChangeMapType)
        assertEquals(MapType.HYBRID, vm.mapProperties.mapType)
        vm.onEvent(MapEvent.ChangeMapType)
        assertEquals(MapType.NORMAL, vm.mapProperties.mapType)
        // hidden before any is loaded: equipment loaded later stays hidden
        vm.onEvent(MapEvent.ToggleEquipment)
        lastViewed("1001", colours = "white")
        // The white colour loads two pieces of equipment, and both start hidden because
        // ToggleEquipment came first.
        idleUntil { vm.selectedEquipment.size == 2 }
        assertTrue(vm.selectedEquipment.values.none { it.visibleOnMap.value })
        vm.onEvent(MapEvent.ToggleEquipment)
        assertTrue(vm.selectedEquipment.values.all { it.visibleOnMap.value })
    }

    @Test
    fun anItemsDetailsReachTheItemViewRouteAsItsJson() {
        lastViewed("1001")
        val vm = mapViewModel()
        idleUntil { vm.selectedBeaconItems.isNotEmpty() }
        val item = vm.selectedBeaconItems.getValue(1001L)
        // A standalone NavHostController with just the map route and the item-view route, so
        // navigation can be checked without the app's own graph.
        val nav = NavHostController(compose.activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph("map_screen") {
                composable("map_screen") {}
                composable("item_view_screen/{item_details}", listOf(navArgument("item_details") { type = ItemDetailsArgument })) {}
            }
        }
        runBlocking { showBeaconItemMarker(vm.beaconItemMarkerStates.getValue(1001L), nav, compose.activity.gson, item) }
        // The route argument must equal the Gson JSON of the item's view form.
        assertEquals(compose.activity.gson.toJson(item.toBeaconItemView()), nav.currentBackStackEntry!!.arguments!!.getString("item_details"))
    }

    /** What a map camera over downtown Toronto would project: 1000 px square, north up. */
    private fun downtownProjection(): Projection {
        val bounds = LatLngBounds(LatLng(43.63, -79.45), LatLng(43.70, -79.35))
        // Maps longitude -79.45..-79.35 to x 0..1000 and latitude 43.70..43.63 to y 0..1000. For
        // example, (43.6777, -79.6248) gives x = -0.1748 × 10000 = -1748 and y = 0.0223 / 0.07 ×
        // 1000 ≈ 318: left of the screen but within its height, so it falls to the west.
        fun at(p: LatLng) = ObjectWrapper.wrap(Point(((p.longitude + 79.45) * 10_000).toInt(), ((43.70 - p.latitude) / 0.07 * 1000).toInt()))
        val delegate = object : IProjectionDelegate {
            override fun toScreenLocation(p: LatLng): IObjectWrapper = at(p)
            override fun toScreenLocationWithAltitude(p: LatLng, altitude: Float): IObjectWrapper = at(p)
            // Every screen point maps back to the centre of the bounds.
            override fun fromScreenLocation(point: IObjectWrapper) = bounds.center
            override fun getVisibleRegion() = VisibleRegion(bounds.southwest, LatLng(43.63, -79.35), LatLng(43.70, -79.45), bounds.northeast, bounds)
            override fun asBinder() = null
        }
        // Projection's constructor that takes a delegate is not public, so reflection calls it.
        return Projection::class.java.getDeclaredConstructor(IProjectionDelegate::class.java)
            .apply { isAccessible = true }.newInstance(delegate)
    }

    @Test
    fun mapIdleGroupsTheVisibleMarkersByOffScreenDirection() {
        lastViewed("1001,1002,1004,1008", colours = "yellow")
        val vm = mapViewModel()
        idleUntil { vm.selectedBeaconItems.size == 4 && vm.selectedEquipment.size == 1 }
        vm.onEvent(MapEvent.MapIdle(downtownProjection()))
        idleUntil { vm.markerGroupsByOffScreenDirection.isNotEmpty() }
        // NONE holds the marker on screen; the two south-west entries include the yellow
        // equipment, which is why hiding equipment leaves one.
        val counts = mapOf(Direction.NONE to 1, Direction.WEST to 1, Direction.NORTH_EAST to 1, Direction.SOUTH_WEST to 2)
        assertEquals(counts, vm.markerGroupsByOffScreenDirection.mapValues { it.value.size })
        assertEquals(listOf(LatLng(43.6777, -79.6248)), vm.markerGroupsByOffScreenDirection[Direction.WEST])
        // hidden equipment is left out
        vm.onEvent(MapEvent.ToggleEquipment)
        vm.onEvent(MapEvent.MapIdle(downtownProjection()))
        idleUntil { vm.markerGroupsByOffScreenDirection[Direction.SOUTH_WEST]?.size == 1 }
    }

    @Test
    fun myLocationIsMeWhileSharingIsOnAndJoinsTheBestFit() {
        lastViewed("1001")
        // The session is started directly so that location sharing is allowed and enabled from the
        // start.
        UserSession.activate(dealer = "demo", userName = "alice", password = Digest.md5("alice123"),
            locationSharingAllowed = true, locationSharingEnabled = true, showEquipmentAllowed = true)
        val vm = ViewModelProvider(compose.activity)[MapViewModel::class.java]
        val myLocation = compose.activity.profile.myLocation
        myLocation.value = Location(longitude = -79.5, latitude = 43.8, altitude = 0.0, accuracy = 12f,
            bearing = 0f, speed = 0f, isValid = true, time = 0)
        vm.onEvent(MapEvent.UpdateMyLocation(myLocation.value))
        // me takes the accuracy as a double along with the latitude and longitude.
        assertEquals(Me(12.0, "CURRRENTLOCATION", 43.8, -79.5), vm.me)
        idleUntil { vm.latLngBoundsOfBestFit?.contains(LatLng(43.8, -79.5)) == true }

        UserSession.updateLocationSharingEnabled(false)
        // With sharing turned off, the same location update clears me.
        vm.onEvent(MapEvent.UpdateMyLocation(myLocation.value))
        assertNull(vm.me)
    }

    @Test
    fun theDrawerShowsTheRoutesTheSessionAllowsAndOpensThem() {
        val routes = listOf("Vehicle", "Item Group", "Equipment", "Nearby Tags", "Help", "Settings", "Logout")
        // Without equipment or item groups, the drawer hides those routes and also Nearby Tags and
        // Settings.
        activate("bob", "bob123", equipment = false, itemGroups = 0)
        idleUntil { shows("Map") }
        openDrawer()
        // filter keeps the order of routes, so the list also checks the order in which they
        // appear.
        assertEquals(listOf("Vehicle", "Help", "Logout"), routes.filter(::shows))

        UserSession.deactivate()
        // Ending the session shows the login form before another user starts a session.
        idleUntil { shows("Partner") }
        UserSession.activate(dealer = "demo", userName = "alice", password = Digest.md5("alice123"),
            locationSharingAllowed = true, showEquipmentAllowed = true, itemGroupCount = 2)
        idleUntil { shows("Map") }
        openDrawer()
        assertEquals(routes, routes.filter(::shows))
        compose.onNodeWithText("Item Group").performClick()
        idleUntil { shows("Item Groups") && !shows("Map") }
    }

    @Test
    fun logoutAsksFirstThenEndsTheSessionAndDeletesTheStoredUser() {
        compose.onNodeWithText("Partner").performTextInput("demo")
        compose.onNodeWithText("User name").performTextInput("carol")
        compose.onNodeWithText("Password").performTextInput("carol123")
        compose.onNodeWithText("Login").performClick()
        idleUntil { shows("Map") }
        val question = "Are you sure you want to log out?"
        // The system back press on the map asks the logout question instead of leaving.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        idleUntil { shows(question) }
        compose.onNodeWithText("No").performClick()
        idleUntil { !shows(question) }

        openDrawer()
        compose.onNodeWithText("Logout").performClick()
        idleUntil { shows(question) }
        compose.onNodeWithText("Yes").performClick()
        idleUntil { !UserSession.isLoggedIn && shows("Partner") }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.databaseBuilder(app, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()
        // After logout no stored user row remains, so the next start shows the login screen.
        assertNull(runBlocking { db.getUserDao()!!.first() })
        db.close()
        // The last two started services must be the logout action followed by the stop action, in
        // that order.
        assertEquals(listOf(ActionCommand.ACTION_LOGOUT, ActionCommand.ACTION_STOP_SERVICE).map { it.toString() },
            shadowOf(app).allStartedServices.map { it.action }.takeLast(2))
    }
}
