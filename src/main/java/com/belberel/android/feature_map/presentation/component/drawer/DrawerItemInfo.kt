package com.belberel.android.feature_map.presentation.component.drawer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Data class that holds information about a drawer item
 */
data class DrawerItemInfo<T>(
    val drawerOption: T,
    @StringRes val title: Int,
    @DrawableRes val drawableId: Int,
    @StringRes val descriptionId: Int
)
