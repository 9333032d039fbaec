/*
 * Suspends while the drawer opens, so it must be called from a coroutine.
 */
package com.belberel.android.feature_map.presentation

import androidx.compose.material3.DrawerState

suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
