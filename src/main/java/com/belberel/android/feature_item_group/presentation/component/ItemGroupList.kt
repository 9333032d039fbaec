/*
 * Shows item groups in a scrolling list, filtered by a case-insensitive name match, and opens the
 * item screen for whichever group is tapped. Each shown row is an ItemGroupListItem whose click
 * callback builds a route and hands it to the NavController.
 */
package com.belberel.android.feature_item_group.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.belberel.android.core.data.remote.dto.ItemGrouping
import com.belberel.android.core.presentation.ScreenRoutes
import com.belberel.android.core.presentation.component.ListDivider

@Composable
fun ItemGroupList(
    paddingValues: PaddingValues,
    navController: NavController,
    itemGroups: List<ItemGrouping>,
    searchTextState: String
) {
  // Scroll position survives recomposition, so new search text redraws rows without resetting the
  // list state.
  val state = rememberLazyListState()
  LazyColumn(
      modifier = Modifier.fillMaxWidth(),
      state = state,
      contentPadding = paddingValues
  ) {
    // Items that fail the filter emit nothing, and no divider follows the last one shown.
    val lastShown = itemGroups.indexOfLast { searchTextState.isEmpty() || it.name.contains(searchTextState, true) }
    itemsIndexed(itemGroups) { index, itemGroup ->
      if (searchTextState.isEmpty() || itemGroup.name.contains(searchTextState, true)) {
        ItemGroupListItem(item = itemGroup, onItemClick = fun(clickedGroup: ItemGrouping) {
          // The route is the item screen route, a slash, then the group id; for example, id 7
          // gives ".../7".
          val route = "${ScreenRoutes.ItemScreen.route}/${clickedGroup.id}"
          navController.navigate(route)
        })
        // Example: with groups Apple, Bread and Cheese and search "e", all three match and
        // lastShown is 2, so dividers follow only Apple and Bread. When nothing matches, lastShown
        // is -1 and no rows are drawn.
        if (index < lastShown) ListDivider()
      }
    }
  }
}
