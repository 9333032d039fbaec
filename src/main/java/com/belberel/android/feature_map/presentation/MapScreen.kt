/*
 * Builds the main map screen: a navigation drawer wraps a full-size surface whose content hosts
 * the Google map, its markers and a row of observer composables. Data flows one way: each
 * composable reads MapViewModel state during composition and reports user actions back through
 * onEvent as MapEvent values. The observers share the top-level googleMap variable; every helper
 * that touches it checks for null first and does nothing until it is set. MapScreen also owns the
 * logout-dialog flag, which back presses, drawer items and the dialog itself all toggle.
 */
package com.belberel.android.feature_map.presentation

import android.content.Context
import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.belberel.android.R
import com.belberel.android.core.domain.model.BeaconItem
import com.belberel.android.core.domain.model.Equipment
import com.belberel.android.core.domain.model.MapEntity
import com.belberel.android.core.domain.model.Me
import com.belberel.android.core.presentation.component.BackPressHandler
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.simpleToastIfNecessary
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_map.presentation.component.EquipmentMarkerInfoWindow
import com.belberel.android.feature_map.presentation.component.ItemMarkerInfoWindow
import com.belberel.android.feature_map.presentation.component.LogoutDialog
import com.belberel.android.feature_map.presentation.component.MainAppBar
import com.belberel.android.feature_map.presentation.component.SearchObservable
import com.belberel.android.feature_map.presentation.component.ShowDirectionIndicators
import com.belberel.android.feature_map.presentation.component.drawer.DrawerContent
import com.belberel.android.feature_map.presentation.component.drawer.createDrawerMenuItems
import com.belberel.android.feature_map.presentation.util.Direction
import com.belberel.android.feature_map.presentation.util.zoomInCameraPosition
import com.belberel.android.ui.theme.circleOfCertaintyBorder
import com.belberel.android.ui.theme.circleOfCertaintyFill
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The composable that displays the main contents of the map screen.
 *
 */
@Composable
fun MapScreen(
    navController: NavController,
    profile: Profile,
    userSession: UserSession,
    onEvent: (MapEvent) -> Unit,
    gson: Gson,
    viewModel: MapViewModel
) {
    // Runs on every composition and recomposition of MapScreen, so this log shows how often the
    // screen recomposes.
    Timber.tag(LOG_TAG).i("MapScreen() called.")
    val context: Context = LocalContext.current
    val resources = context.resources
    // The drawer starts closed, and gestures are disabled further down, so only onNavIconClick can
    // open it.
    val drawerState: DrawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on onEvent, so these lambdas keep the same identity across recompositions unless
    // onEvent changes, which lets children that receive them skip recomposition.
    val onTrafficChanged: () -> Unit = remember(onEvent) { { onEvent(MapEvent.ToggleTraffic) } }
    val onMapTypeChanged: () -> Unit = remember(onEvent) { { onEvent(MapEvent.ChangeMapType) } }
    // Resolved here in the composable body because stringResource cannot be called inside the
    // coroutine launched by onToggleEquipment.
    val equipmentEmptyListsMessage: String =
        stringResource(id = R.string.equipment_empty_lists)
    // Launched in rememberCoroutineScope, so a running toggleEquipmentAction is cancelled when MapScreen
    // leaves composition; it reports through the shared snackbarHostState.
    val onToggleEquipment: () -> Unit = {
        coroutineScope.launch {
            toggleEquipmentAction(
                viewModel = viewModel,
                snackbarHostState = snackbarHostState,
                msgEquipmentEmptyLists = equipmentEmptyListsMessage,
                onEvent = { event: MapEvent -> onEvent(event) }
            )
        }
    }
    // Opening the drawer is a suspending, animated call, so it has to run in a coroutine rather
    // than directly in the click handler.
    val onNavIconClick: () -> Unit =
        {
            coroutineScope.launch {
                openDrawer(
                    drawerState = drawerState
                )
            }
        }
    val onRefresh: () -> Unit = remember(onEvent) { { onEvent(MapEvent.Refresh) } }
    // One flag drives the logout dialog, shared by the back handler, the drawer's item click
    // handler and the dialog's own dismiss callback.
    val logoutConfirmDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    // This toggles rather than sets, so a first back press shows the dialog and a second one hides
    // it; the dialog gets the same lambda to close itself.
    val onBackPressed: () -> Unit = remember(logoutConfirmDialog) {
        { logoutConfirmDialog.value = !logoutConfirmDialog.value }
    }

    // This handles back presses.
    BackPressHandler(onBackPressed = onBackPressed)

    // With gesturesEnabled false, swiping never opens or closes the drawer; DrawerContent receives
    // drawerState so it can close itself after an item is picked.
    ModalNavigationDrawer(
        drawerContent = {
            DrawerContent(
                drawerState = drawerState,
                profile = profile,
                drawerItems = createDrawerMenuItems(
                    userSession = userSession
                )
            ) { drawerItem ->
                mapScreenRouteHandler(
                    navController = navController,
                    logoutConfirmDialog = logoutConfirmDialog
                )(drawerItem)
            }
        },
        drawerState = drawerState,
        gesturesEnabled = false
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // Receives every handler built above, so MapScreen stays the single place where
            // callbacks and the coroutine scope are created.
            MapScreenScaffold(
                viewModel = viewModel,
                userSession = userSession,
                onEvent = onEvent,
                onTrafficChanged = onTrafficChanged,
                onMapTypeChanged = onMapTypeChanged,
                onNavIconClick = onNavIconClick,
                onToggleEquipment = onToggleEquipment,
                onRefresh = onRefresh,
                snackbarHostState = snackbarHostState,
                profile = profile,
                context = context,
                resources = resources,
                coroutineScope = coroutineScope,
                navController = navController,
                gson = gson
            )
        }
    }

    // Composed after the drawer, so the dialog draws above the whole screen, and only while the
    // flag is true.
    if (logoutConfirmDialog.value) {
        LogoutDialog(
            onEvent = onEvent,
            dismissBtnOnClick = onBackPressed
        )
    }
}

/**
 * The composable that displays the top bar of the map screen.
 * 
 */
@Composable
fun TopBar(
    viewModel: MapViewModel,
    userSession: UserSession,
    onEvent: (MapEvent) -> Unit,
    onTrafficChanged: () -> Unit,
    onMapTypeChanged: () -> Unit,
    onNavIconClick: () -> Unit,
    onToggleEquipment: () -> Unit,
    onRefresh: () -> Unit
) {
    Timber.tag(LOG_TAG).i("TopBar() called.")
    // Read from the session on every composition and passed to MainAppBar as showEquipment.
    val showEquipmentAllowed: Boolean = userSession.showEquipmentAllowed
    // Search open and close only send a SearchWidgetState change; a submitted search is only
    // logged by TopBarSearchLogger, while typed text reaches the view model through onEvent.
    val onCloseSearch: () -> Unit = remember(onEvent) {
        {
            onEvent(
                MapEvent.UpdateSearchWidgetState(
                    searchWidgetState = SearchWidgetState.CLOSED
                )
            )
        }
    }
    val onOpenSearch: () -> Unit = remember(onEvent) {
        {
            onEvent(
                MapEvent.UpdateSearchWidgetState(
                    searchWidgetState = SearchWidgetState.OPENED
                )
            )
        }
    }

    // The main app bar.
    MainAppBar(
        viewModel = viewModel,
        onEvent = onEvent,
        showEquipment = showEquipmentAllowed,
        onSearchCloseClicked = onCloseSearch,
        onSearchClicked = TopBarSearchLogger,
        onSearchTriggered = onOpenSearch,
        onNavIconClick = onNavIconClick,
        onTrafficChanged = onTrafficChanged,
        onMapTypeChanged = onMapTypeChanged,
        onToggleEquipment = onToggleEquipment,
        onRefresh = onRefresh
    )
}

/**
 * The composable that displays the map and its entities.
 *
 */
@Composable
fun GoogleMapView(
    profile: Profile,
    paddingValues: PaddingValues,
    onEvent: (MapEvent) -> Unit,
    viewModel: MapViewModel,
    context: Context,
    resources: Resources,
    coroutineScope: CoroutineScope,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    gson: Gson
) {
    Timber.tag(LOG_TAG).i("GoogleMapView() called.")
    // Starts false and becomes true once onMapLoaded fires; it controls the loading overlay below.
    val isMapLoaded: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Holds default MapUiSettings; nothing in this function changes it after creation.
    val mapUiSettings: MutableState<MapUiSettings> = remember { mutableStateOf(MapUiSettings()) }
    // Centered on North America.
    val centralOfNorthAmerica: LatLng = LatLng(
        48.167,
        -100.167
    )
    // The camera starts at zoom 3 over the fixed coordinates above; rememberCameraPositionState
    // keeps the current position across recompositions.
    val cameraPositionState: CameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            centralOfNorthAmerica,
            3f
        )
    }

    // Google Map.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // Fully qualified because the name GoogleMap is already imported as the Maps SDK map class
        // used for the global instance.
        com.google.maps.android.compose.GoogleMap(
            modifier = Modifier.fillMaxWidth(),
            cameraPositionState = cameraPositionState,
            uiSettings = mapUiSettings.value,
            onMapLoaded = { isMapLoaded.value = true },
            contentPadding = paddingValues
        ) {
            // The marker composables below receive the global googleMap and render nothing while
            // it is null.
            Timber.tag(LOG_TAG).i("GoogleMap() called.")

            // Keyed on Unit, so the block runs once when the map first composes and hands the
            // underlying GoogleMap object to configureGoogleMap.
            MapEffect(Unit) { map ->
                configureGoogleMap(
                    map = map,
                    viewModel = viewModel,
                    onEvent = { event: MapEvent -> onEvent(event) }
                )
            }

            // Show BeaconItem markers, if any.
            ShowBeaconItemMarkersOnMap(
                map = googleMap,
                viewModel = viewModel,
                context = context,
                resources = resources,
                coroutineScope = coroutineScope,
                navController = navController,
                gson = gson
            )

            // Show Equipment markers, if any.
            ShowEquipmentMarkersOnMap(
                map = googleMap,
                viewModel = viewModel,
                context = context
            )

            // Show "me" on the Google map.
            ShowMeOnMap(
                map = googleMap,
                viewModel = viewModel
            )
        }

        // The map is displaying a loading UI as long as its initial tiles aren't loaded completely.
        // The overlay covers the map until its first tiles finish loading and onMapLoaded flips
        // the flag; it stays in the composition so its fade-out plays.
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = !isMapLoaded.value,
            enter = EnterTransition.None,
            exit = fadeOut()
        ) {
            // Placed inside the Box so the overlay fills the same area as the map.
            // DirectionIndicatorObserver, below, is also placed here because it needs BoxScope
            // to position the indicators over the map.
            ComposableSingletonsMapScreenKt.progressIndicator(this)
        }

        // Wire up the 1st observable that hides or shows direction indicators on the map.
        DirectionIndicatorObserver(
            viewModel = viewModel,
            map = googleMap,
            coroutineScope = coroutineScope,
            cameraPositionState = cameraPositionState
        )
    }

    // Wire up the 2nd observable that shows or hides traffic on the map.
    TrafficEnabledObserver(model = viewModel)

    // Wire up the 3rd observable that changes the map type.
    MapTypeObserver(viewModel = viewModel)

    // Wire up the 4th observable that calculates and zooms to the best fitting camera
    // bounds for all the entities on the map.
    BestFitObserver(
        viewModel = viewModel,
        coroutineScope = coroutineScope,
        cameraPositionState = cameraPositionState
    )

    // Wire up the 5th observable that is triggered
    // every time the user selects an item from the search suggestion list.
    SearchObservable(
        viewModel = viewModel,
        onSelect = {
            var targetMapEntity: MapEntity = it
            // Show the target map entity's info window.
            if (targetMapEntity is BeaconItem) {
                // Marker states are keyed by entity id; if no state exists for the id, the safe
                // call skips showing an info window. For a match, the info window opens first,
                // then ZoomInToTargetMapEntity is sent and the camera animates to the entity's lat
                // and lon.
                viewModel.beaconItemMarkerStates[targetMapEntity.id]?.showInfoWindow()
            } else if (targetMapEntity is Equipment) {
                viewModel.equipmentMarkerStates[targetMapEntity.id]?.showInfoWindow()
            }

            // Zoom in the map camera to the target map entity.
            onEvent(MapEvent.ZoomInToTargetMapEntity)
            zoomInCameraPosition(
                cameraPositionState = cameraPositionState,
                itemPosition = LatLng(
                    targetMapEntity.lat,
                    targetMapEntity.lon
                ),
                coroutineScope = coroutineScope
            )
        }
    )

    // Wire up the observable that displays a progress bar when the UI is "loading".
    ProgressingObservable(viewModel = viewModel)

    // Wire up the observable that displays a toast message, if there is a connectivity problem,
    // when refreshing the map.
    simpleToastIfNecessary(
        refreshError = viewModel.refreshError,
        coroutineScope = coroutineScope,
        snackbarHostState = snackbarHostState,
        message = stringResource(id = R.string.notification_alert_message_refresh_no_connection),
        onSnackbarDismissed = remember(onEvent) { { onEvent(MapEvent.ResetRefreshError) } }
    )

    // Wire up the observable that lets "me" having its location up-to-date.
    MyLocationObserver(
        profile = profile,
        onEvent = onEvent
    )
}

/**
 * The observable that checks if the map type changes and
 * applies it to the Google map accordingly.
 *
 */
@Composable
fun MapTypeObserver(viewModel: MapViewModel) {
    Timber.tag(LOG_TAG).i("MapTypeObserver() called.")
    // Runs on every composition and reads the mapType state, so a map type change recomposes this
    // function and writes the new value to the map; it does nothing while googleMap is null.
    googleMap?.mapType = viewModel.mapProperties.mapType.value
}

/**
 * The observable that is responsible for showing or hiding direction indicators on the Google map.
 *
 */
@Composable
fun BoxScope.DirectionIndicatorObserver(
    viewModel: MapViewModel,
    map: GoogleMap?,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState
) {
    Timber.tag(LOG_TAG).i("DirectionIndicatorObserver() called.")

    // Nothing is drawn while the map is null or no marker group lies off-screen; indicators are
    // positioned inside the caller's Box through this BoxScope.
    if (map != null) {
        val markerGroupsByOffScreenDirection: Map<Direction, List<LatLng>> =
            viewModel.markerGroupsByOffScreenDirection
        if (markerGroupsByOffScreenDirection.isNotEmpty()) {
            ShowDirectionIndicators(
                googleMap = map,
                directionIndicators = markerGroupsByOffScreenDirection,
                coroutineScope = coroutineScope,
                cameraPositionState = cameraPositionState
            )
        }
    }
}

/**
 * The global Google Map object.
 *
 */
var googleMap: GoogleMap? = null

/**
 * The observable that zooms the map to fit the best bounds that include all the entities on the map.
 *
 */
@Composable
fun BestFitObserver(
    viewModel: MapViewModel,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState
) {
    Timber.tag(LOG_TAG).i("BestFitObserver() called.")

    // Fitting needs both the global map and non-null best-fit bounds from the view model;
    // otherwise nothing is launched.
    if (googleMap != null) {
        val latLngBoundsOfBestFit: LatLngBounds? = viewModel.latLngBoundsOfBestFit
        if (latLngBoundsOfBestFit != null) {
            // Copies the global into a non-null local so the coroutine works on the map instance
            // that existed when the effect started, even if the var changes later.
            val googleMapTemp: GoogleMap = googleMap as GoogleMap
            // Keyed on Unit, the effect starts once each time this branch enters composition; new
            // bounds that arrive while the branch stays composed do not start it again.
            LaunchedEffect(key1 = Unit, block = {
                coroutineScope.launch {
                    animateToBestFit(
                        cameraPositionState = cameraPositionState,
                        latLngBounds = latLngBoundsOfBestFit,
                        gMap = googleMapTemp
                    )
                }
            })
        }
    }
}

/**
 * The observable that checks if the "traffic" is enabled and
 * set its state accordingly on the Google map instance.
 *
 */
@Composable
private fun TrafficEnabledObserver(model: MapViewModel) {
    Timber.tag(LOG_TAG).i("TrafficEnabledObserver() called.")
    // Same pattern as MapTypeObserver: the traffic flag is reapplied on each composition and
    // skipped while googleMap is null.
    googleMap?.isTrafficEnabled = model.isTrafficEnabled
}

/**
 * Draws one info-window marker per beacon marker state, but only for ids that also appear in
 * selectedBeaconItems; ids with a marker state but no selected item are skipped. onShowInfoBody
 * looks up the latest item for an id and falls back to the item captured here. For example, if
 * selectedBeaconItems later drops an id that is still captured, the captured item is shown.
 */
@Composable
fun ShowBeaconItemMarkersOnMap(
    map: GoogleMap?,
    viewModel: MapViewModel,
    context: Context,
    resources: Resources,
    coroutineScope: CoroutineScope,
    navController: NavController,
    gson: Gson
) {
    Timber.tag(LOG_TAG).i(
        "ShowBeaconItemMarkersOnMap() called."
    )
    if (map != null) {
        viewModel.beaconItemMarkerStates.forEach { (beaconItemId: Long, beaconItemMarkerState: MarkerState) ->
            val beaconItem: BeaconItem? = viewModel.selectedBeaconItems[beaconItemId]
            if (beaconItem != null) {
                ItemMarkerInfoWindow(
                    beaconId = beaconItemId,
                    onShowInfoBody = { itemId: Long ->
                        viewModel.selectedBeaconItems[itemId] ?: beaconItem
                    },
                    markerState = beaconItemMarkerState,
                    context = context,
                    resources = resources,
                    onClick = {
                        coroutineScope.launch {
                            // Runs in the screen's scope and passes the item captured at
                            // composition time, not the value returned by onShowInfoBody.
                            showBeaconItemMarker(
                                markerState = beaconItemMarkerState,
                                navController = navController,
                                gson = gson,
                                beaconItem = beaconItem
                            )
                        }
                    },
                    onClose = ShowBeaconItemNoOpAction
                )
            }
        }
    }
}

/**
 * Same pairing as the beacon markers: a marker state is drawn only when its id is present in
 * selectedEquipment.
 */
@Composable
fun ShowEquipmentMarkersOnMap(
    map: GoogleMap?,
    viewModel: MapViewModel,
    context: Context
) {
    Timber.tag(LOG_TAG).i(
        "ShowEquipmentMarkersOnMap() called."
    )
    if (map != null) {
        viewModel.equipmentMarkerStates.forEach { (equipmentId: Long, equipmentMarkerState: MarkerState) ->
            // return@forEach skips only this entry, so one missing equipment id does not stop
            // markers for the remaining ids.
            val equipment: Equipment = viewModel.selectedEquipment[equipmentId] ?: return@forEach
                EquipmentMarkerInfoWindow(
                    viewModel = viewModel,
                    equipment = equipment,
                    markerState = equipmentMarkerState,
                    context = context,
                    onClose = ShowEquipmentNoOpAction
                )
        }
    }
}

/**
 * Shows the user's position as a centred blue-dot marker with an accuracy circle, only when both
 * the map and viewModel.me are non-null.
 */
@Composable
fun ShowMeOnMap(
    map: GoogleMap?,
    viewModel: MapViewModel
) {
    Timber.tag(LOG_TAG).i(
        "ShowMeOnMap() called."
    )
    if (map != null) {
        val me: Me? = viewModel.me
        if (me != null) {
            // Marker.
            val myCurrentLatLng = LatLng(me.lat, me.lon)
            // A fresh MarkerState is built on each composition from me's coordinates, so the dot
            // follows me whenever me changes and this function recomposes.
            val myCurrentMarkerState = MarkerState(
                position = myCurrentLatLng
            )
            val blueDotIcon: BitmapDescriptor =
                BitmapDescriptorFactory.fromResource(
                    R.drawable.blue_dot
                )
            // Anchor 0.5, 0.5 centres the icon on the position, and flat lays it against the map
            // surface instead of facing the camera.
            Marker(
                state = myCurrentMarkerState,
                anchor = Offset(x = 0.5f, y = 0.5f),
                flat = true,
                icon = blueDotIcon
            )

            // Draw a 'circle of certainty' inside the map.
            Circle(
                center = myCurrentLatLng,
                fillColor = circleOfCertaintyFill,
                strokeColor = circleOfCertaintyBorder,
                strokeWidth = 5f,
                radius = me.accuracy.toDouble(),
                clickable = false
            )
        }
    }
}

/**
 * Progressing receives isLoading on every composition and shows the progress bar while it is set.
 */
@Composable
fun ProgressingObservable(viewModel: MapViewModel) {
    // Wire up the observable that displays a progress bar when the UI is "loading".
    Progressing(isLoading = viewModel.isLoading)
}

/**
 * Reading the location state's value subscribes this composable, so each location change
 * recomposes it and sends UpdateMyLocation with the new value; it also sends one on every other
 * recomposition.
 */
@Composable
private fun MyLocationObserver(
    profile: Profile,
    onEvent: (MapEvent) -> Unit
) {
    onEvent(MapEvent.UpdateMyLocation(location = profile.myLocation.value))
}

/**
 * One tag is shared by every Timber call in this file, so all map-screen logs can be filtered
 * together.
 */
val LOG_TAG: String = Log.tag("MapScreen")
