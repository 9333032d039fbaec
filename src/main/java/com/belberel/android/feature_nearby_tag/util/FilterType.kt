/*
 * The two list filters; the nearby tag filter menu label switches on AT_LOC_GREATER_THAN_10_DAYS.
 */
package com.belberel.android.feature_nearby_tag.util

enum class FilterType {
    ALL,
    AT_LOC_GREATER_THAN_10_DAYS,
}
