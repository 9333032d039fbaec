package com.belberel.android.feature_map.presentation.component.action

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionMenuItem
import com.belberel.android.feature_map.presentation.MapViewModel

/**
 * Creates the list of action menu items for the map screen
 *
 * @param viewModel The map view model
 * @param showEquipmentItem Whether to show the equipment visibility toggle
 * @param onSearchClicked Callback when search is clicked
 * @param onTrafficChanged Callback when traffic option is clicked
 * @param onMapTypeChanged Callback when map type option is clicked
 * @param onToggleEquipment Callback when equipment visibility toggle is clicked
 * @param onRefresh Callback when refresh is clicked
 * @return List of action menu items
 */
@Composable
fun createMapActionMenuItems(
    viewModel: MapViewModel,
    showEquipmentItem: Boolean,
    onSearchClicked: () -> Unit,
    onTrafficChanged: () -> Unit,
    onMapTypeChanged: () -> Unit,
    onToggleEquipment: () -> Unit,
    onRefresh: () -> Unit
): List<ActionMenuItem> = mutableListOf<ActionMenuItem>().apply {
    // Search option - always visible
    add(
        ActionMenuItem.IconMenuItem.AlwaysShown(
            title = stringResource(R.string.search),
            null,
            onClick = onSearchClicked,
            icon = Icons.Filled.Search
        )
    )

    // Refresh option - always visible
    add(
        ActionMenuItem.IconMenuItem.AlwaysShown(
            title = stringResource(R.string.refresh),
            null,
            onClick = onRefresh,
            icon = Icons.Filled.Refresh
        )
    )

    // Traffic option - in overflow menu
    add(
        ActionMenuItem.NeverShown(
            title = stringResource(R.string.btn_map_view_traffic),
            onClick = onTrafficChanged,
            icon = painterResource(id = R.drawable.ic_action_map_traffic)
        )
    )

    // Map type option - in overflow menu
    add(
        ActionMenuItem.NeverShown(
            title = stringResource(R.string.btn_map_view_sate),
            onClick = onMapTypeChanged,
            icon = painterResource(id = R.drawable.ic_action_map_satellite)
        )
    )

    // Equipment visibility toggle - in overflow menu
    if (showEquipmentItem) {
        // The title shows the action the tap will perform, so it reads the current visibility:
        // "hide" while equipment is on the map, "show" while it is off. It is read during
        // composition, so the label only updates when this function recomposes after the flag
        // changes.
        val equipmentTitle = if (viewModel.equipmentVisibleOnMap) {
            stringResource(R.string.btn_map_view_hide_equipment)
        } else {
            stringResource(R.string.btn_map_view_show_equipment)
        }

        // Added last, so the toggle always appears at the bottom of the overflow menu, after the
        // traffic and map type entries. When showEquipmentItem is false the list holds exactly
        // four items: two always shown, two in the overflow menu.
        add(
            ActionMenuItem.NeverShown(
                title = equipmentTitle,
                onClick = onToggleEquipment,
                icon = painterResource(id = R.drawable.ic_action_map_equipment)
            )
        )
    }
}
