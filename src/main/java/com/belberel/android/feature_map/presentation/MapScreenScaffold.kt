/*
 * Lays out the map screen as a Material 3 scaffold with three parts: a top bar that holds the
 * toolbar callbacks, a snackbar host, and the map view as the body. The same onEvent handler and
 * snackbar state go to both the bar and the map, so events from either reach one handler and
 * messages share one host.
 */
package com.belberel.android.feature_map.presentation

import android.content.Context
import android.content.res.Resources
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.UserSession
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * It holds no state of its own: every argument, including context, resources, scope, navController
 * and gson, passes straight through to TopBar or GoogleMapView.
 */
@Composable
fun MapScreenScaffold(
    viewModel: MapViewModel,
    userSession: UserSession,
    onEvent: (MapEvent) -> Unit,
    onTrafficChanged: () -> Unit,
    onMapTypeChanged: () -> Unit,
    onNavIconClick: () -> Unit,
    onToggleEquipment: () -> Unit,
    onRefresh: () -> Unit,
    snackbarHostState: SnackbarHostState,
    profile: Profile,
    context: Context,
    resources: Resources,
    coroutineScope: CoroutineScope,
    navController: NavController,
    gson: Gson
) {
    // The scaffold hands paddingValues to GoogleMapView, which applies them itself to keep the map
    // clear of the top bar.
    Scaffold(
        topBar = {
            TopBar(
                viewModel = viewModel,
                userSession = userSession,
                onEvent = onEvent,
                onTrafficChanged = onTrafficChanged,
                onMapTypeChanged = onMapTypeChanged,
                onNavIconClick = onNavIconClick,
                onToggleEquipment = onToggleEquipment,
                onRefresh = onRefresh
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        content = { paddingValues ->
            GoogleMapView(
                profile = profile,
                paddingValues = paddingValues,
                onEvent = onEvent,
                viewModel = viewModel,
                context = context,
                resources = resources,
                coroutineScope = coroutineScope,
                navController = navController,
                snackbarHostState = snackbarHostState,
                gson = gson
            )
        }
    )
}
