/*
 * Sends the equipment toggle event only when some equipment is selected; otherwise a snackbar
 * tells the user why nothing happened.
 */
package com.belberel.android.feature_map.presentation

import androidx.compose.material3.SnackbarHostState

suspend fun toggleEquipmentAction(
    viewModel: MapViewModel,
    snackbarHostState: SnackbarHostState,
    msgEquipmentEmptyLists: String,
    onEvent: (MapEvent) -> Unit
) {
    if (viewModel.selectedEquipment.isEmpty()) {
        snackbarHostState.showSnackbar(msgEquipmentEmptyLists)
    } else {
        onEvent(MapEvent.ToggleEquipment)
    }
}
