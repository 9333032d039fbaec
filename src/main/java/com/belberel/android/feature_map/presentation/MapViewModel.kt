/*
 * Keeps the Compose state behind the map screen: the vehicle/beacon items and equipment shown,
 * their marker states, search and map display settings, and the bounds the camera should fit. UI
 * actions arrive through onEvent and go to small private handlers. The main path is
 * loadAllItemsOnMap, which reads the last-viewed selection, runs the item and equipment use-case
 * flows together, and passes the collected lists to one of two writers. A first load rebuilds
 * every marker and the best-fit bounds, while a refresh moves existing markers in place. A
 * scheduler repeats refreshes while the screen is on top, and map-idle events regroup the visible
 * markers by off-screen direction.
 */
package com.belberel.android.feature_map.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberel.android.core.data.remote.dto.EquipmentDTO
import com.belberel.android.core.data.remote.dto.toEquipment
import com.belberel.android.core.domain.model.BeaconItem
import com.belberel.android.core.domain.model.BeaconItemChoices
import com.belberel.android.core.domain.model.Equipment
import com.belberel.android.core.domain.model.Me
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.presentation.util.SearchWidgetState
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.Scheduler
import com.belberel.android.core.util.UserSession
import com.belberel.android.core.util.location.Location
import com.belberel.android.feature_map.presentation.util.Direction
import com.belberel.android.feature_map.presentation.util.directionOffScreen
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MarkerState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MapViewModel @Inject constructor(
    private val profile: Profile,
    private val userSession: UserSession,
    private val coreUseCases: CoreUseCases
) : ViewModel() {

    companion object {
        private const val AUTO_REFRESH_INTERVAL = 60L
        private val LOG_TAG = Log.tag("MapViewModel")
    }

    /**
     * Created once per ViewModel instance, so every list and refresh call made from this screen
     * instance sends the same session id.
     */
    private val mapSessionId = UUID.randomUUID().toString()
    private val autoRefreshScheduler = Scheduler("map")
    /**
     * Read only when a MapScreenOnTop event arrives, so a change in foreground state alone neither
     * starts nor stops the auto refresh.
     */
    private val isAppForeground = profile.foreground

    var isLoading by mutableStateOf(false)
        private set
    var refreshError by mutableStateOf(false)
        private set

    var searchWidgetState by mutableStateOf(SearchWidgetState.CLOSED)
        private set
    var searchTextState by mutableStateOf("")
        private set

    var isTrafficEnabled by mutableStateOf(false)
        private set
    var equipmentVisibleOnMap by mutableStateOf(true)
        private set

    var mapProperties by mutableStateOf(MapProperties())
        private set

    /**
     * Set by a full (non-refresh) load and by selectEquipment; refresh loads leave it alone, so
     * periodic refreshes do not move the camera.
     */
    var latLngBoundsOfBestFit: LatLngBounds? by mutableStateOf(null)
        private set

    // The markerGroupsByOffScreenDirection map has Direction as key and a list of markers' LatLng as value.
    // It is recomputed from the visible beacon items and equipment whenever the map becomes idle.
    var markerGroupsByOffScreenDirection: Map<Direction, List<LatLng>> by mutableStateOf(mutableMapOf())
        private set

    var me: Me? by mutableStateOf(null)
        private set
    /**
     * Items and their MarkerStates are kept in separate maps keyed by the same id, so a refresh
     * can move an existing MarkerState instead of replacing it.
     */
    val selectedBeaconItems = mutableStateMapOf<Long, BeaconItem>()
    val beaconItemMarkerStates = mutableStateMapOf<Long, MarkerState>()
    val selectedEquipment = mutableStateMapOf<Long, Equipment>()
    val equipmentMarkerStates = mutableStateMapOf<Long, MarkerState>()

    /**
     * Each monitor collects for the life of viewModelScope; when both emit, each emission starts
     * its own independent load, and the load that completes last decides what the map shows.
     */
    init {
        Timber.tag(LOG_TAG).i("init{} called.")

        monitorItemSelectionChanged()
        monitorEquipmentSelectionChanged()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(LOG_TAG).i("onCleared() called.")

        // Called without the isRunning check; coroutines started in viewModelScope are cancelled
        // by the framework when the ViewModel is cleared.
        autoRefreshScheduler.stop {}
    }

    fun onEvent(event: MapEvent) {
        when (event) {
            is MapEvent.ChangeMapType -> {
                changeMapType()
            }
            is MapEvent.ToggleTraffic -> {
                toggleTraffic()
            }
            is MapEvent.ToggleEquipment -> {
                toggleEquipment()
            }
            is MapEvent.Logout -> {
                logout()
            }
            is MapEvent.SelectEquipment -> {
                selectEquipment(event.equipment)
            }
            is MapEvent.MapIdle -> {
                onMapIdle(event.mapProjection)
            }
            is MapEvent.Refresh -> {
                // A user refresh takes the refreshing path, so it shows isLoading and reports
                // failures through refreshError rather than clearing the map.
                loadAllItemsOnMap(true)
            }
            is MapEvent.ResetRefreshError -> {
                refreshError = false
            }
            is MapEvent.UpdateSearchWidgetState -> {
                updateSearchWidgetState(event.searchWidgetState)
            }
            is MapEvent.UpdateSearchTextState -> {
                updateSearchTextState(event.text)
            }
            is MapEvent.ZoomInToTargetMapEntity -> {
                zoomInToTargetMarker()
            }
            is MapEvent.UpdateMyLocation -> {
                updateMyLocation(event.location)
            }
            is MapEvent.MapScreenOnTop -> {
                startStopAutoRefreshScheduler(event.isOnTop)
            }
        }
    }

    private fun monitorEquipmentSelectionChanged() {
        Timber.tag(LOG_TAG).i("monitorEquipmentSelectionChanged() called.")

        coreUseCases.observeLastViewedEquipmentUseCase(userSession)
            .onEach {
                // Null emissions are ignored; only a non-null last-viewed value triggers a reload.
                it?.let {
                    Timber.tag(LOG_TAG).i("observeLastViewedEquipmentUseCase() called.")

                    loadAllItemsOnMap(false)
                }
            }.launchIn(viewModelScope)
    }

    private fun monitorItemSelectionChanged() {
        Timber.tag(LOG_TAG).i("monitorItemSelectionChanged() called.")

        coreUseCases.observeLastViewedVehicleUseCase(userSession)
            .onEach {
                it?.let {
                    Timber.tag(LOG_TAG).i("observeLastViewedVehicleUseCase() called.")

                    loadAllItemsOnMap(false)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun startAutoRefreshScheduler() {
        Timber.tag(LOG_TAG).i("startAutoRefreshScheduler() called.")

        // The guard keeps repeated on-top events from starting a second schedule next to the
        // running one.
        if (autoRefreshScheduler.isNotRunning()) {
            autoRefreshScheduler.scheduleAtFixedRate(
                initialDelay = AUTO_REFRESH_INTERVAL,
                period = AUTO_REFRESH_INTERVAL
            ) {
                // The first tick fires after one full interval, not right away, and every tick
                // runs a refresh-mode load.
                loadAllItemsOnMap(true)
            }
        }
    }

    private fun stopAutoRefreshScheduler() {
        Timber.tag(LOG_TAG).i("stopAutoRefreshScheduler() called.")

        if (autoRefreshScheduler.isRunning()) {
            autoRefreshScheduler.stop {}
        }
    }

    private fun startStopAutoRefreshScheduler(isMapScreenOnTop: Boolean) {
        if (isMapScreenOnTop && isAppForeground.value) {
            startAutoRefreshScheduler()
        } else {
            stopAutoRefreshScheduler()
        }
    }

    private fun updateMyLocation(location: Location?) {
        // Sharing must be both allowed and enabled. A null location while sharing is on keeps the
        // previous Me, and turning sharing off clears it, which also removes it from later bounds
        // calculations.
        if (userSession.locationSharingAllowed && userSession.locationSharingEnabled) {
            location?.let {
                me = Me(it.accuracy.toDouble(), "CURRRENTLOCATION", it.latitude, it.longitude)
            }
        } else {
            me = null
        }
    }

    /**
     * Only closes and clears the search UI; no camera or bounds state changes here.
     */
    private fun zoomInToTargetMarker() {
        searchWidgetState = SearchWidgetState.CLOSED
        searchTextState = ""
    }

    private fun updateSearchWidgetState(searchWidgetState: SearchWidgetState) {
        this.searchWidgetState = searchWidgetState
    }

    private fun updateSearchTextState(searchTextState: String) {
        this.searchTextState = searchTextState
    }

    private fun loadAllItemsOnMap(refreshing: Boolean) {
        Timber.tag(LOG_TAG).i("loadAllItemsOnMap() called, refreshing: $refreshing")

        viewModelScope.launch {
            // A non-empty vehicle list takes precedence, and the item group list is then ignored.
            // For example, vehicleList "12,34" gives [12, 34] and itemGroupList stays empty. When
            // the wrapper is null, both lists stay empty.
            val lastViewedWrapper = coreUseCases.getLastViewedVehicleUseCase(userSession)

            var vehicleList: List<Long> = emptyList()
            var itemGroupList: List<Long> = emptyList()
            lastViewedWrapper?.let {
                when {
                    it.vehicleList.isNotEmpty() -> {
                        vehicleList = it.vehicleList.split(",").map { id ->
                            id.toLong()
                        }
                    }
                    it.itemGroupList.isNotEmpty() -> {
                        itemGroupList = it.itemGroupList.split(",").map { id ->
                            id.toLong()
                        }
                    }
                }
            }
            // Refresh and initial load call different use cases with the same arguments; only the
            // refresh path goes on to update markers in place.
            val beaconFlow = if (refreshing) {
                coreUseCases.refreshItemDetailsUseCase(
                    userSession,
                    profile.uuid,
                    mapSessionId,
                    beaconIds = vehicleList,
                    itemGroupIds = itemGroupList
                )
            } else {
                coreUseCases.listItemDetailsUseCase(
                    userSession,
                    profile.uuid,
                    mapSessionId,
                    beaconIds = vehicleList,
                    itemGroupIds = itemGroupList
                )
            }

            // Stays an empty flow when there is no last-viewed equipment or its list is empty, so
            // the merge below then waits only on the beacon flow.
            var listEquipmentFlow: Flow<Resource<*>> = emptyFlow()
            coreUseCases.getLastViewedEquipmentUseCase(userSession)?.let {
                if (it.equipmentList.isNotEmpty()) {
                    listEquipmentFlow =
                        coreUseCases.listEquipmentUseCase(userSession, it.equipmentList)
                }
            }

            var error = false
            var beaconItemList = emptyList<BeaconItem>()
            var equipmentList = emptyList<EquipmentDTO>()

            // Both flows are collected at the same time. Results are told apart by payload type,
            // not by source: a List is taken as equipment, and anything else is cast to
            // BeaconItemChoices. A later Success of the same kind overwrites the earlier one.
            merge(beaconFlow, listEquipmentFlow)
                .onStart {
                    if (refreshing) {
                        isLoading = true
                    }
                }
                .onEach {
                    when (it) {
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            it.data?.let { data ->
                                if (data is List<*>) {
                                    equipmentList =
                                        data.filterIsInstance<EquipmentDTO>()
                                } else {
                                    beaconItemList =
                                        (data as BeaconItemChoices).beaconItems
                                }
                            }
                        }
                        is Resource.Error -> {
                            // A logout error calls the logout use case and collection carries on.
                            // Any other error throws, catch sets error, and that also ends
                            // collection of the other merged flow.
                            if (it.shouldLogout) {
                                coreUseCases.logoutUseCase(it.message)
                            } else {
                                throw Exception()
                            }
                        }
                    }
                }
                .catch {
                    Timber.tag(LOG_TAG).e(it)

                    error = true
                }
                .onCompletion {
                    // Runs once both flows finish or after catch. On a failed refresh the map is
                    // left untouched. On a failed initial load the code falls through to dispatch
                    // with whatever was collected, possibly empty lists, which clears the markers.
                    // isLoading is reset in every case.
                    if (error && refreshing) {
                        refreshError = true
                    } else {
                        if (refreshing) {
                            updateSelectedBeaconItemsAndEquipmentToMap(
                                beaconItemList,
                                equipmentList
                            )
                        } else {
                            dispatchSelectedBeaconItemsAndEquipmentToMap(
                                beaconItemList,
                                equipmentList
                            )
                        }
                    }

                    isLoading = false
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Beacon items are upserted, and only ids that already have a MarkerState get moved. For
     * example, with markers {1, 2} and a refresh returning {2, 3}, marker 2 moves, item 3 is added
     * without a MarkerState, and item 1 stays. Equipment is cleared and rebuilt, but its marker
     * states are only moved.
     */
    private fun updateSelectedBeaconItemsAndEquipmentToMap(
        beaconItemList: List<BeaconItem>,
        equipmentList: List<EquipmentDTO>
    ) {
        Timber.tag(LOG_TAG).i("updateSelectedBeaconItemsAndEquipmentToMap() called.")

        viewModelScope.launch {

            for (item in beaconItemList) {
                beaconItemMarkerStates[item.id]?.position = LatLng(item.lat, item.lon)
                selectedBeaconItems[item.id] = item
            }

            selectedEquipment.clear()
            for (item in equipmentList) {
                equipmentMarkerStates[item.id]?.position = LatLng(item.lat, item.lon)
                // The current visibility flag is passed in, so a toggled-off state carries over to
                // equipment loaded later.
                selectedEquipment[item.id] = item.toEquipment(equipmentVisibleOnMap)
            }
        }
    }

    /**
     * Only items whose visibleOnMap is true count. The whole map is replaced in one assignment, so
     * observers see a single new value rather than partial updates.
     */
    private fun onMapIdle(mapProjection: Projection) {
        Timber.tag(LOG_TAG).i("onMapIdle() called.")

        viewModelScope.launch {
            val latLngOfMarkers = mutableListOf<LatLng>()
            selectedBeaconItems
                .filter {
                    it.value.visibleOnMap.value
                }
                .values.forEach {
                    latLngOfMarkers.add(LatLng(it.lat, it.lon))
                }
            selectedEquipment
                .filter {
                    it.value.visibleOnMap.value
                }
                .values.forEach {
                    latLngOfMarkers.add(LatLng(it.lat, it.lon))
                }

            markerGroupsByOffScreenDirection = latLngOfMarkers.groupBy {
                directionOffScreen(mapProjection, it)
            }
        }
    }

    private fun changeMapType() {
        // Switches NORMAL to HYBRID; any other type, HYBRID included, switches back to NORMAL.
        mapProperties = mapProperties.copy(
            mapType = if (mapProperties.mapType == MapType.NORMAL) {
                MapType.HYBRID
            } else {
                MapType.NORMAL
            }
        )
    }

    private fun toggleTraffic() {
        isTrafficEnabled = !isTrafficEnabled
    }

    /**
     * Full rebuild: all four maps are cleared before refilling, so ids missing from the new lists
     * lose both their item and their MarkerState. The bounds cover every item, every piece of
     * equipment and Me.
     */
    private fun dispatchSelectedBeaconItemsAndEquipmentToMap(
        beaconItemList: List<BeaconItem>,
        equipmentList: List<EquipmentDTO>,
    ) {
        viewModelScope.launch {
            val builder = LatLngBounds.Builder()

            beaconItemMarkerStates.clear()
            selectedBeaconItems.clear()
            for (item in beaconItemList) {
                LatLng(item.lat, item.lon).let {
                    builder.include(it)

                    beaconItemMarkerStates[item.id] = MarkerState(it)
                    selectedBeaconItems[item.id] = item
                }
            }

            equipmentMarkerStates.clear()
            selectedEquipment.clear()
            for (item in equipmentList) {
                LatLng(item.lat, item.lon).let {
                    builder.include(it)

                    equipmentMarkerStates[item.id] = MarkerState(it)
                    selectedEquipment[item.id] = item.toEquipment(equipmentVisibleOnMap)
                }
            }

            me?.let {
                builder.include(LatLng(it.lat, it.lon))
            }

            // LatLngBounds.Builder.build throws when no point was included, so it is only called
            // when something was added; otherwise the previous bounds stay.
            if (beaconItemMarkerStates.isNotEmpty() || equipmentMarkerStates.isNotEmpty()
                || me != null
            ) {
                latLngBoundsOfBestFit = builder.build()
            }
        }
    }

    /**
     * Replaces the selected equipment but not equipmentMarkerStates, and fits bounds over the
     * current beacon items, the new equipment and Me.
     */
    private fun selectEquipment(equipmentList: List<EquipmentDTO>) {
        Timber.tag(LOG_TAG).i("selectEquipment() called.")

        viewModelScope.launch {
            val builder = LatLngBounds.Builder()

            selectedBeaconItems.entries.forEach {
                builder.include(LatLng(it.value.lat, it.value.lon))
            }

            selectedEquipment.clear()
            for (item in equipmentList) {
                builder.include(LatLng(item.lat, item.lon))
                selectedEquipment[item.id] = item.toEquipment(equipmentVisibleOnMap)
            }

            me?.let {
                builder.include(LatLng(it.lat, it.lon))
            }

            // As in the full load, build is called only when a point was included.
            if (selectedBeaconItems.isNotEmpty() || equipmentList.isNotEmpty() || me != null) {
                latLngBoundsOfBestFit = builder.build()
            }
        }
    }

    /**
     * Flips the shared flag and pushes it onto every current equipment's visibleOnMap state, which
     * onMapIdle reads when grouping markers.
     */
    private fun toggleEquipment() {
        Timber.tag(LOG_TAG).i("toggleEquipment() called.")

        equipmentVisibleOnMap = !equipmentVisibleOnMap

        selectedEquipment.entries.forEach {
            it.value.visibleOnMap.value = equipmentVisibleOnMap
        }
    }

    /**
     * A user logout calls the use case with no message, unlike the error path in
     * loadAllItemsOnMap, which passes the error's message.
     */
    private fun logout() {
        viewModelScope.launch {
            coreUseCases.logoutUseCase()
        }
    }
}
