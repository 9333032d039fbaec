/*
 * Builds the callback that carries out a route chosen from the menu: most routes navigate by their
 * route string, while logout sets the confirm-dialog state to true instead of navigating.
 */
package com.belberel.android.feature_map.presentation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.belberel.android.core.presentation.ScreenRoutes

fun mapScreenRouteHandler(
    navController: NavController,
    logoutConfirmDialog:MutableState<Boolean>
):(ScreenRoutes)-> Unit{
    return {
        routeOfTheUserSelectedOption -> when(routeOfTheUserSelectedOption){
            ScreenRoutes.ItemGroupScreen
            -> navController.navigate(ScreenRoutes.ItemGroupScreen.route)
            ScreenRoutes.ItemGroupSelectionScreen
            -> navController.navigate(ScreenRoutes.ItemGroupSelectionScreen.route)
            ScreenRoutes.EquipmentScreen
            -> navController.navigate(ScreenRoutes.EquipmentScreen.route)
            ScreenRoutes.NearbyTagScreen
            -> navController.navigate(ScreenRoutes.NearbyTagScreen.route)
            ScreenRoutes.HelpScreen
            -> navController.navigate(ScreenRoutes.HelpScreen.route)
            ScreenRoutes.SettingsScreen
            -> navController.navigate(ScreenRoutes.SettingsScreen.route)
            // Logout never calls navigate here; the dialog state belongs to the caller, who reads
            // it to decide what comes next.
            ScreenRoutes.LogoutScreen
            -> logoutConfirmDialog.value = true
            else -> {}
        }
    }
}
