/*
 * Builds the app's Compose navigation graph and picks one of two NavHosts based on whether the
 * current UserSession reports a logged-in user. When logged in, it first starts
 * GrandCentralService if the session needs a background service, choosing the start action from
 * the session's sharing flags. It then registers the map, item, equipment, nearby tag, help and
 * settings destinations, with the map as the start. When logged out, only login and password reset
 * are reachable. Every destination gets the same NavHostController, and getParentViewModel hands
 * out the LoginViewModel tied to the login route's back stack entry.
 */
package com.belberel.android.core.presentation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.belberel.android.core.util.LocalUserSession
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_equipment.presentation.EquipmentContent
import com.belberel.android.feature_help.presentation.HelpScreen
import com.belberel.android.feature_item_group.presentation.ItemGroupContent
import com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionContent
import com.belberel.android.feature_item_selection.presentation.ItemContent
import com.belberel.android.feature_item_selection.presentation.ItemGroupIdArgument
import com.belberel.android.feature_item_view.presentation.ItemDetailsArgument
import com.belberel.android.feature_item_view.presentation.ItemViewContent
import com.belberel.android.feature_login.presentation.LoginContent
import com.belberel.android.feature_login.presentation.LoginViewModel
import com.belberel.android.feature_login.presentation.ResetPasswordContent
import com.belberel.android.feature_map.presentation.MapEvent
import com.belberel.android.feature_map.presentation.MapScreen
import com.belberel.android.feature_map.presentation.MapViewModel
import com.belberel.android.feature_nearby_tag.presentation.NearbyTagContent
import com.belberel.android.feature_settings.presentation.SettingsContent
import com.belberel.android.service.ActionCommand
import com.belberel.android.service.GrandCentralService
import com.google.gson.Gson
import timber.log.Timber

private val LOG_TAG: String = Log.tag("Navigation")

@Composable
fun Navigation(
    context: Context,
    profile: Profile,
    gson: Gson
) {

    Timber.tag(LOG_TAG).i("Navigation() called.")

    val navController: NavHostController = rememberNavController()

    val userSession: UserSession = LocalUserSession.current

    // Only one graph exists at a time, so login routes are unregistered while logged in and app
    // routes are unregistered while logged out; each graph opens at its own start destination.
    if (userSession.isLoggedIn) {

        // Issued once each time the logged-in graph enters composition, not on every
        // recomposition, so the service gets one start command per login.
        LaunchedEffect(Unit) {
            startServiceIfNecessary(userSession, context)
        }

        NavHost(
            navController = navController,
            startDestination = ScreenRoutes.MapScreen.route
        ) {

            composable( ScreenRoutes.MapScreen.route ) {

                Timber.tag(LOG_TAG).i("ScreenRoutes.MapScreen.route")

                // Reading the back stack as state recomposes this destination whenever the top
                // entry changes, so after navigating to Help, for example, isLaunched turns false.
                val isLaunched =
                    navController.currentBackStackEntryAsState().value?.destination?.route ==  ScreenRoutes.MapScreen.route

                val mapViewModel: MapViewModel =  hiltViewModel()

                // The view model is told on every composition whether the map is on top, including
                // when it is not.
                mapViewModel.onEvent( MapEvent.MapScreenOnTop(isLaunched))

                // If the map is not on top or the profile is not in the foreground, this
                // destination composes nothing.
                if( isLaunched && profile.foreground.value ) {
                    MapScreen(
                        navController = navController,
                        profile = profile,
                        userSession = userSession,
                        onEvent = mapViewModel::onEvent,
                        gson = gson,
                        viewModel = mapViewModel
                    )
                }
            }

            composable(
                route = ScreenRoutes.ItemGroupSelectionScreen.route,
                content = ItemGroupSelectionContent(navController),
            )

            composable(
                route = ScreenRoutes.ItemGroupScreen.route,
                content = ItemGroupContent(navController)
            )

            // Callers must append the group id as a path segment; ItemGroupIdArgument converts
            // that segment into the argument value.
            composable(
                route = ScreenRoutes.ItemScreen.route + "/{item_group_id}",
                arguments = listOf(
                    navArgument("item_group_id") {
                        type = ItemGroupIdArgument
                    }
                ),
                content = ItemContent(navController)
            )

            // The item details travel as one path segment that ItemDetailsArgument parses.
            composable(
                route = ScreenRoutes.ItemViewScreen.route + "/{item_details}",
                arguments = listOf(
                    navArgument("item_details") {
                        type = ItemDetailsArgument
                    }
                ),
                content = ItemViewContent(navController)
            )

            composable(
                route = ScreenRoutes.EquipmentScreen.route,
                content = EquipmentContent(navController)
            )

            composable(
                route = ScreenRoutes.NearbyTagScreen.route,
                content = NearbyTagContent(navController)
            )

            composable( ScreenRoutes.HelpScreen.route ) {
                HelpScreen(
                    navController = navController
                )
            }

            composable(
                route = ScreenRoutes.SettingsScreen.route,
                content = SettingsContent(
                    navController = navController,
                    userSession = userSession
                )
            )
        }
    } else {
        NavHost(
            navController = navController,
            startDestination = ScreenRoutes.LoginScreen.route
        ) {

            composable(
                route = ScreenRoutes.LoginScreen.route,
                content = LoginContent(
                    userSession = userSession,
                    navController = navController
                )
            )

            composable(
                route = ScreenRoutes.ResetPasswordScreen.route,
                content = ResetPasswordContent(navController)
            )
        }
    }
}

/**
 * At most one start is issued, and location sharing takes precedence over equipment; if
 * backgroundServiceRequired is false, or neither permission is set, no service is started.
 */
private fun startServiceIfNecessary( userSession: UserSession, context: Context) {
    if (userSession.backgroundServiceRequired) {
        if (userSession.locationSharingAllowed) {
            startServiceForLocationSharing(context, userSession)
        } else if (userSession.showEquipmentAllowed) {
            startServiceForEquipment(context)
        }
    }
}

private fun startServiceForEquipment(context: Context) {
    Intent(context, GrandCentralService::class.java).apply {
        action = ActionCommand.ACTION_START_SERVICE.toString()
        context.startService(this)
    }
}

private fun startServiceForLocationSharing(
    context: Context,
    userSession: UserSession
) {
    // Location sharing enabled with autoLogin gives WITH_LOCATION_SHARING_ON, enabled without
    // autoLogin gives the UPDATE variant, and disabled falls back to the plain start used for
    // equipment.
    Intent(context, GrandCentralService::class.java).apply {
        // Without auto login the location sharing state is sent as an update
        action = if (userSession.locationSharingEnabled) {
            if (userSession.autoLogin) {
                ActionCommand.ACTION_START_SERVICE_WITH_LOCATION_SHARING_ON.toString()
            } else {
                ActionCommand.ACTION_START_SERVICE_WITH_UPDATE_LOCATION_SHARING_ON.toString()
            }
        } else {
            ActionCommand.ACTION_START_SERVICE.toString()
        }
        context.startService(this)
    }
}

// Returns the LoginViewModel scoped to the login screen's back stack entry
@Composable
internal fun getParentViewModel(
    backStackEntry: NavBackStackEntry,
    controller: NavHostController
): LoginViewModel {
    val navGraphRoute = ScreenRoutes.LoginScreen.route
    // Keying remember on backStackEntry repeats the lookup only when the entry changes;
    // getBackStackEntry throws if the login route is not on the back stack.
    val parentEntry = remember(backStackEntry) {
        controller.getBackStackEntry(navGraphRoute)
    }
    // Passing the login entry as the ViewModelStoreOwner makes every screen that calls this share
    // one LoginViewModel until that entry is popped.
    return hiltViewModel(parentEntry)
}
