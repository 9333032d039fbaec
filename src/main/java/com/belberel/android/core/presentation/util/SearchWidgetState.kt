/*
 * Tracks whether the search widget is OPENED or CLOSED.
 */
package com.belberel.android.core.presentation.util

enum class SearchWidgetState {
    OPENED,
    CLOSED,
}
