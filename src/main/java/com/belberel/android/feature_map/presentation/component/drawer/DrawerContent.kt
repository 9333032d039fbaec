package com.belberel.android.feature_map.presentation.component.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.belberel.android.core.util.Profile
import kotlinx.coroutines.launch

/**
 * The drawer sheet: one DrawerItem per entry, in list order. A tap closes the drawer first and then
 * passes the entry's drawerOption to onClick.
 */
@Composable
fun <T> DrawerContent(
    drawerState: DrawerState,
    profile: Profile,
    drawerItems: List<DrawerItemInfo<T>>,
    onClick: (T) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    ModalDrawerSheet {
        drawerItems.forEach { item ->
            DrawerItem(item = item) { drawerOption ->
                coroutineScope.launch {
                    drawerState.close()
                    onClick(drawerOption)
                }
            }
        }
    }
}
