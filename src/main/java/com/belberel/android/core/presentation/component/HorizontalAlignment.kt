/*
 * Three horizontal placements: leading edge, middle and trailing edge.
 */
package com.belberel.android.core.presentation.component

enum class HorizontalAlignment {
    Start, Center, End
}
