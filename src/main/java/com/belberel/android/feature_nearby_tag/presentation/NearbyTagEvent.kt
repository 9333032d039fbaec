/*
 * Declares the actions the nearby-tag screen can send as subtypes of one sealed class, so a when
 * over NearbyTagEvent can cover all eight cases.
 */
package com.belberel.android.feature_nearby_tag.presentation

import com.belberel.android.core.domain.model.SimpleBle
import com.belberel.android.core.presentation.util.SearchWidgetState

sealed class NearbyTagEvent {

    /**
     * The only event that carries a callback, which takes a list of SimpleBle and a String.
     */
    data class ToggleScan(val postAction: (List<SimpleBle>, String) -> Unit): NearbyTagEvent()

    data class ChangeScanPeriod(val period: Int): NearbyTagEvent()

    object TimeUpNotificationDone: NearbyTagEvent()

    object EquipmentAvailabilityDone: NearbyTagEvent()

    object ChangeFilter: NearbyTagEvent()

    data class UpdateSearchWidgetState(val searchWidgetState: SearchWidgetState): NearbyTagEvent()

    data class UpdateSearchTextState(val text: String): NearbyTagEvent()

    object NearbyTagDialogDismiss: NearbyTagEvent()

}
