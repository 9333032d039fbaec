/*
 * Compile-time keys, sentinel ids and UI values shared across the app, grouped as argument keys,
 * scan periods, map marker settings and equipment color tables.
 */
package com.belberel.android.core

import com.belberel.android.R

object Constants {
    const val ALL_ITEM_GROUP_ID = -1L
    const val ALL_ITEM_GROUP_COUNT = -1
    const val NO_EXIST_ITEM_GROUP_ID = 0L

    const val SCAN_TAG_VIEW_FILTER_KEY = "view_filter"
    const val SCAN_TAG_BLE_LIST_KEY = "ble_list"

    const val ITEM_GROUP_ID_KEY = "item_group_id"
    const val SCAN_PERIOD_KEY = "SCAN_PERIOD_KEY"

    const val INVALID_SCAN_PERIOD = -1
    /**
     * The value is in milliseconds: 5 * 60 * 1000 = 300000.
     */
    const val DEFAULT_SCAN_PERIOD = 5 * 60 * 1000 // 5 minutes.

    const val DISABLED_ALPHA = 0.5f

    const val MAXZOOMLEVEL = 18f

    const val MAP_DTO_KEY = "map_dto"
    const val ITEM_DETAILS_KEY = "item_details"
    const val LOCATION_SHARING_INTERVAL_KEY = "interval"

    /**
     * The three equipment arrays are parallel: indexes 0 to 3 map white, green, yellow and red to
     * the matching description string and icon, so all three must keep the same order and length.
     */
    val EQUIPMENT_TYPE_COLORS = arrayOf("white", "green", "yellow", "red")
    val EQUIPMENT_TITLE_RESOURCES = intArrayOf(
        R.string.equipment_white_description,
        R.string.equipment_green_description,
        R.string.equipment_yellow_description,
        R.string.equipment_red_description
    )
    val EQUIPMENT_ICONS = intArrayOf(
        R.drawable.ic_equipment_white,
        R.drawable.ic_equipment_green,
        R.drawable.ic_equipment_yellow,
        R.drawable.ic_equipment_red
    )

    const val ACTIVE_SCENARIO = "active"

    const val MARKER_ICON_SIZE_DP = 20
    const val DIRECTION_INDICATOR_ZINDEX = 100.0F
    const val ALL_ITEM_GROUP_NAME = "All"
}
