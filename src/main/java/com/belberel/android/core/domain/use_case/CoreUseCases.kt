/*
 * Holds the core domain use cases in one read-only bundle, so a single object gives named access
 * to logout, equipment and item-detail lists, location-sharing updates and reports, last-viewed
 * vehicle and equipment lookups, audit, tag scanning and REST request cache operations.
 */
package com.belberel.android.core.domain.use_case

/**
 * As a data class, it derives equals, hashCode, toString and copy from every constructor property,
 * so copy can replace one use case and keep the rest.
 */
data class CoreUseCases(
    val logoutUseCase: LogoutUseCase,

    val listEquipmentUseCase: ListEquipmentUseCase,

    val listItemDetailsUseCase: ListItemDetailsUseCase,
    val refreshItemDetailsUseCase: RefreshItemDetailsUseCase,

    val updateLocationSharingEnabledUseCase: UpdateLocationSharingEnabledUseCase,
    val updateLocationSharingIntervalUseCase: UpdateLocationSharingIntervalUseCase,
    val updateLocationSharingIntervalAndEnabledUseCase: UpdateLocationSharingIntervalAndEnabledUseCase,

    val getLastViewedVehicleUseCase: GetLastViewedVehicleUseCase,
    val observeLastViewedVehicleUseCase: ObserveLastViewedVehicleUseCase,

    val getLastViewedEquipmentUseCase: GetLastViewedEquipmentUseCase,
    val observeLastViewedEquipmentUseCase: ObserveLastViewedEquipmentUseCase,

    val saveLastViewedVehicleListUseCase: SaveLastViewedVehicleListUseCase,
    val saveLastViewedItemGroupListUseCase: SaveLastViewedItemGroupListUseCase,
    val saveLastViewedEquipmentListUseCase: SaveLastViewedEquipmentListUseCase,
    val auditUseCase: AuditUseCase,
    val reportLocationSharingStatusUseCase: ReportLocationSharingStatusUseCase,
    val reportLocationUseCase: ReportLocationUseCase,
    val scanTagUseCase: ScanTagUseCase,
    val saveRestRequestCacheUseCase: SaveRestRequestCacheUseCase,
    val deleteRestRequestCacheUseCase: DeleteRestRequestCacheUseCase,
    val getRestRequestCacheListUseCase: GetRestRequestCacheListUseCase,
)
