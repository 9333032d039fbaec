/*
 * Groups the four item view use cases so that a caller can inject them as a single object.
 */
package com.belberel.android.feature_item_view.domain.use_case

data class ItemViewUseCases(
    val recentEventUseCase: RecentEventUseCase,
    val j1939EventUseCase: J1939EventUseCase,
    val triggerPulseOutputUseCase: TriggerPulseOutputUseCase,
    val triggerToggleOutputUseCase: TriggerToggleOutputUseCase,
)
