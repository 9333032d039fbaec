/*
 * Defines a closed set of screens, each a singleton object holding one fixed route string; because
 * the class is sealed, a when over ScreenRoutes can be exhaustive with no else branch.
 */
package com.belberel.android.core.presentation

/**
 * All twelve route strings are distinct and contain no argument placeholders.
 */
sealed class ScreenRoutes(
    val route: String
) {
    object HelpScreen: ScreenRoutes("help_screen")
    object LoginScreen: ScreenRoutes("login_screen")
    object LogoutScreen: ScreenRoutes("logout_screen")
    object ResetPasswordScreen: ScreenRoutes("reset_password_screen")
    object EquipmentScreen: ScreenRoutes("equipment_screen")
    object MapScreen: ScreenRoutes("map_screen")
    object SettingsScreen: ScreenRoutes("settings_screen")
    object NearbyTagScreen: ScreenRoutes("nearby_tag_screen")
    object ItemViewScreen : ScreenRoutes("item_view_screen")
    object ItemScreen : ScreenRoutes("item_screen")
    object ItemGroupScreen : ScreenRoutes("item_group_screen")
    object ItemGroupSelectionScreen : ScreenRoutes("item_group_selection_screen")


}
