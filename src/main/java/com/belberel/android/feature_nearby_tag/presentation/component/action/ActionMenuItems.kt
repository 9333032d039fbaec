/*
 * Builds the menu items for the nearby tag screen from the current scan and filter state. The
 * search, scan toggle and filter items are added only when showSearchAndFilters is true. The scan
 * period item is always added, and always last. Labels, icons and the click target change with
 * isScanning and filterType, so the list reflects those values at each call.
 */
package com.belberel.android.feature_nearby_tag.presentation.component.action

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.belberel.android.R
import com.belberel.android.core.presentation.component.ActionMenuItem
import com.belberel.android.feature_nearby_tag.util.FilterType

// No-op click handler for the scan period item while a scan is running
private val EMPTY: () -> Unit = {}

@Composable
fun createNearbyTagActionMenuItems(
    showSearchAndFilters: Boolean,
    isScanning: Boolean,
    filterType: FilterType,
    onSearchClicked: () -> Unit,
    onToggleScan: () -> Unit,
    onChangeFilter: () -> Unit,
    onChangeScanPeriod: () -> Unit,
): List<ActionMenuItem> {
    return mutableListOf<ActionMenuItem>().also { list ->
        if (showSearchAndFilters) {
            list.add(
                ActionMenuItem.IconMenuItem.AlwaysShown(
                    title = stringResource(id = R.string.search),
                    contentDescription = null,
                    icon = Icons.Filled.Search,
                    onClick = onSearchClicked,
                )
            )
                // Stop text and icon while a scan runs, start text and icon otherwise; both
                // variants call onToggleScan.
                list.add(
                    ActionMenuItem.NeverShown(
                    title = stringResource(id = if(isScanning) R.string.btn_stop_scan else R.string.btn_start_scan),
                    icon = painterResource(id = if(isScanning) R.drawable.ic_stop else R.drawable.ic_play),
                    onClick = onToggleScan,
                )
            )
            // The label is the all-filter text while AT_LOC_GREATER_THAN_10_DAYS is active, and
            // the red-filter text when the filter is ALL.
            list.add(
                ActionMenuItem.NeverShown(
                    title = stringResource(id = if (filterType == FilterType.AT_LOC_GREATER_THAN_10_DAYS) R.string.btn_filter_all else R.string.btn_filter_red),
                    icon = painterResource(id = R.drawable.ic_filter_list),
                    onClick = onChangeFilter,
                )
            )
        }
        list.add(
            ActionMenuItem.NeverShown(
                title = stringResource(id = R.string.btn_scan_period),
                icon = painterResource(id = R.drawable.ic_settings_white),
                onClick = if(isScanning) {
                    EMPTY
                } else {
                    onChangeScanPeriod
                },
                enabled = !isScanning,
            )
        )
    }
}
