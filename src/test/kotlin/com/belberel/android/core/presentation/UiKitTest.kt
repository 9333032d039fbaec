/*
 * Renders two shared Compose components on their own and checks their callbacks. ActionsMenu gets
 * three items with maxVisibleItems = 2, so the third item is reachable only through the "Overflow"
 * button. SearchAppBar runs with text state that the test itself holds, and every callback appends
 * to an event list whose order is then asserted.
 */
package com.belberel.android.core.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.core.presentation.component.ActionMenuItem.IconMenuItem.AlwaysShown
import com.belberel.android.core.presentation.component.ActionsMenu
import com.belberel.android.core.presentation.component.SearchAppBar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class UiKitTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun actionsMenuShowsTheFirstItemsAsIconsAndTheRestInTheOverflow() {
        val clicked = mutableListOf<String>()
        val items = listOf("Search", "Refresh", "Traffic").map { title ->
            AlwaysShown(title = title, contentDescription = title, onClick = { clicked += title }, icon = Icons.Filled.Refresh)
        }
        compose.setContent {
            // The caller owns the dropdown's expanded state, and the toggle lambda flips it;
            // ActionsMenu only reads it.
            val expanded = remember { mutableStateOf(false) }
            // as in a top bar's actions row
            Row { ActionsMenu(items, expanded, { expanded.value = !expanded.value }, maxVisibleItems = 2) }
        }
        compose.onNodeWithContentDescription("Search").performClick()
        compose.onNodeWithContentDescription("Refresh").assertExists()
        // Three items with two visible leave one for the overflow, which stays hidden until the
        // menu is expanded.
        compose.onNodeWithText("Traffic").assertDoesNotExist()
        compose.onNodeWithContentDescription("Overflow").performClick()
        compose.onNodeWithText("Traffic").performClick()
        // Refresh was only checked to exist, so the list holds just the two clicked titles, in
        // click order.
        assertEquals(listOf("Search", "Traffic"), clicked)
    }

    @Test
    fun searchAppBarReportsTypingSearchAndClose() {
        val events = mutableListOf<String>()
        compose.setContent {
            val text = remember { mutableStateOf("") }
            SearchAppBar(
                text = text.value, hint = "Search vehicles",
                onTextChange = { text.value = it; events += "text:$it" },
                onCloseClicked = { events += "close" },
                onSearchClicked = { events += "search:$it" }
            )
        }
        compose.onNodeWithText("Search vehicles").performTextInput("truck")
        compose.onNodeWithText("truck").performImeAction()
        // The close icon first reports an empty text and then the close, as the asserted order
        // "text:" before "close" shows.
        compose.onNodeWithContentDescription("Close Icon").performClick()
        assertEquals(listOf("text:truck", "search:truck", "text:", "close"), events)
    }
}
