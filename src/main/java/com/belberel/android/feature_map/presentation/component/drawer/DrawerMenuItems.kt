/*
 * Builds the ordered list of drawer entries for the map screen. Each entry pairs a ScreenRoutes
 * destination with title, icon and description resources, which DrawerItem renders and reports
 * back when clicked. Vehicle, Help and Logout are always present, while item group, equipment with
 * nearby tags, and settings depend on values read from the UserSession. List order is display
 * order, so a new entry must be added at the spot where it should appear.
 */
package com.belberel.android.feature_map.presentation.component.drawer

import androidx.compose.runtime.Composable
import com.belberel.android.R
import com.belberel.android.core.presentation.ScreenRoutes
import com.belberel.android.core.util.UserSession

/**
 * Creates a list of drawer menu items based on the user session
 */
@Composable
fun createDrawerMenuItems(userSession: UserSession): List<DrawerItemInfo<ScreenRoutes>> {
    // Built with apply on a mutable list and returned as a List; it holds 3 entries with no
    // optional flags set and 7 with all of them (3 + 1 + 2 + 1).
    return mutableListOf<DrawerItemInfo<ScreenRoutes>>().apply {
        // Vehicle menu item - always visible
        add(
            DrawerItemInfo(
                drawerOption = ScreenRoutes.ItemGroupScreen,
                title = R.string.btn_map_view_vehicle,
                drawableId = R.drawable.ic_item,
                descriptionId = R.string.btn_map_view_vehicle
            )
        )

        // Item group menu item - conditionally visible
        if (userSession.itemGroupCount > 0) {
            // Added only when itemGroupCount is positive, so a count of 1 shows it and 0 hides it.
            add(
                DrawerItemInfo(
                    drawerOption = ScreenRoutes.ItemGroupSelectionScreen,
                    title = R.string.btn_map_view_item_group,
                    drawableId = R.drawable.ic_item_group,
                    descriptionId = R.string.btn_map_view_item_group
                )
            )
        }

        // Equipment menu items - conditionally visible
        if (userSession.showEquipmentAllowed) {
            // Equipment and nearby tags share the showEquipmentAllowed flag, so they appear or
            // disappear together, placed after item group and before Help.
            add(
                DrawerItemInfo(
                    drawerOption = ScreenRoutes.EquipmentScreen,
                    title = R.string.btn_map_view_equipments,
                    drawableId = R.drawable.ic_equipment,
                    descriptionId = R.string.btn_map_view_equipments
                )
            )

            // Because it sits in the same block, nearby tags always directly follows the equipment
            // entry when shown.
            add(
                DrawerItemInfo(
                    drawerOption = ScreenRoutes.NearbyTagScreen,
                    title = R.string.btn_map_view_nearby_tags,
                    drawableId = R.drawable.ic_scan_wifi,
                    descriptionId = R.string.btn_map_view_nearby_tags
                )
            )
        }

        // Help menu item - always visible
        add(
            DrawerItemInfo(
                drawerOption = ScreenRoutes.HelpScreen,
                title = R.string.btn_map_view_help,
                drawableId = R.drawable.ic_help,
                descriptionId = R.string.btn_map_view_help
            )
        )

        // Settings menu item - conditionally visible
        if (userSession.locationSharingAllowed) {
            // Settings is controlled by locationSharingAllowed, not by a settings flag; when
            // present it sits between Help and Logout.
            add(
                DrawerItemInfo(
                    drawerOption = ScreenRoutes.SettingsScreen,
                    title = R.string.btn_map_view_setting,
                    drawableId = R.drawable.ic_settings,
                    descriptionId = R.string.btn_map_view_setting
                )
            )
        }

        // Logout menu item - always visible
        add(
            DrawerItemInfo(
                drawerOption = ScreenRoutes.LogoutScreen,
                title = R.string.btn_logout,
                drawableId = R.drawable.ic_logout_common,
                descriptionId = R.string.btn_logout
            )
        )
    }
}
