/*
 * Compass points for where an off-screen position lies, with NONE meaning it is visible.
 */
package com.belberel.android.feature_map.presentation.util

enum class Direction {
    NONE,
    NORTH,
    NORTH_EAST,
    EAST,
    SOUTH_EAST,
    SOUTH,
    SOUTH_WEST,
    WEST,
    NORTH_WEST
}
