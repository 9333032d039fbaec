/*
 * Walks the equipment filter, the item-group list and the item-group selection through the real
 * MainActivity as alice. Each test checks both what the screen shows and the requests the
 * FleetServer records. loginAndOpen fills the login form, answers the location-sharing prompt with
 * No, opens the drawer and picks a screen. idleUntil drains the Robolectric main looper inside
 * Compose's waitUntil, so results from background work reach the UI. The last test drives
 * ItemGroupSelectionViewModel directly to check the select-all arithmetic without the screen.
 */
package com.belberel.android.feature_item_group_selection

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertAll
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.MainActivity
import com.belberel.android.StandInServer
import com.belberel.android.activate
import com.belberel.android.appService
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionEvent
import com.belberel.android.feature_item_group_selection.presentation.ItemGroupSelectionViewModel
import com.belberel.android.saveScreenshot
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J10 equipment filter, J11 item-group list, J12 item-group selection, through MainActivity as alice. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectionScreensTest {
    private val standIn = StandInServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The server starts before the activity launches, so the activity's first requests find it
     * listening.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * The main looper is drained on every poll of the condition; otherwise results posted to it
     * would wait, and the 30 s limit could run out.
     */
    private fun idleUntil(cond: () -> Boolean) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }

    /**
     * Reports whether any node shows exactly this text; it is used for waiting and for checking
     * that a screen has gone.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The checkbox of the row whose text starts with [row]. */
    private fun box(row: String) = compose.onNode(isToggleable() and hasParent(hasText(row, substring = true)))

    private fun loginAndOpen(drawerItem: String) {
        compose.onNodeWithText("Partner").performTextInput("demo")
        compose.onNodeWithText("User name").performTextInput("alice")
        compose.onNodeWithText("Password").performTextInput("alice123")
        compose.onNodeWithText("Login").performClick()
        // This text marks the prompt that appears after a successful login; the test waits for it
        // before answering.
        idleUntil { shows("Every 60 minutes") }
        compose.onNodeWithText("No").performClick() // no location sharing this session
        idleUntil { shows("Map") }
        // The drawer opens from the clickable node whose content description is empty.
        compose.onNode(hasContentDescription("") and hasClickAction()).performClick()
        compose.onNodeWithText(drawerItem).performClick()
    }

    @Test
    fun equipmentColoursAreSavedAndTheMapReloadsByThem() {
        loginAndOpen("Equipment")
        idleUntil { shows("SELECT ALL") }
        val boxes = compose.onAllNodes(isToggleable())
        compose.onNodeWithText("SELECT ALL").performClick()
        // SELECT ALL checks the four colour boxes.
        boxes.assertCountEquals(4).assertAll(isOn())
        compose.onNodeWithText("DE-SELECT ALL").performClick()
        boxes.assertAll(isOff())
        box("Green").performClick()
        box("Red").performClick()
        box("Green").assertIsOn()
        compose.onNodeWithText("SHOW SELECTED").performClick()
        // The query is URL-decoded before comparing, so the comma matches whether or not it was
        // percent-encoded. The request must carry exactly green and red.
        idleUntil { standIn.received("/equipment").any { URLDecoder.decode(it.query, "UTF-8") == "status=green,red" } }
        // After saving, the app returns to the map and the selection screen's button is gone.
        idleUntil { shows("Map") && !shows("SHOW SELECTED") }
    }

    @Test
    fun itemGroupListOpensThePreselectedGroupThenListsAllFirstAndFilters() {
        // one group saved with items: the list opens that group by itself, once
        runBlocking {
            // Saved before login, so that when the list opens it finds one saved group (101) with
            // items and opens that group on its own.
            appService().coreUseCases.saveLastViewedVehicleListUseCase(LastViewedVehicle(
                dealer = "demo", userName = "alice", vehicleList = "1001", itemGroupList = "101"))
        }
        loginAndOpen("Vehicle")
        // A request for group 101 proves the group opened without a click.
        idleUntil { standIn.received("/group/101").isNotEmpty() }
        // Going back lands on the group list, which does not reopen the group a second time.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        idleUntil { shows("Vans") }
        // The rows are the clickable nodes that carry text; "All" comes first, ahead of the
        // groups.
        val rows = compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        assertEquals(listOf("All", "Trucks", "Vans"),
            rows.fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() })
        // the search action is the top bar's one button without a description
        compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("va")
        // Typing "va" must hide both the Trucks row and the All row.
        idleUntil { !shows("Trucks") && !shows("All") }
        compose.onNodeWithText("Vans").performClick()
        idleUntil { standIn.received("/group/102").isNotEmpty() }
    }

    @Test
    fun itemGroupSelectionKeepsToMaxItemsAndSavesTheChoice() {
        loginAndOpen("Item Group")
        // The Vans row showing its count means both groups and their item counts have loaded.
        idleUntil { shows("Vans (4)") }
        box("Trucks (4)").performClick()
        box("Trucks (4)").assertIsOn()
        // 4 + 4 would pass maxItems 6: refused, with its snackbar
        box("Vans (4)").performClick()
        box("Vans (4)").assertIsOff()
        idleUntil { shows("No more than 6 items can be selected.") }
        compose.onNodeWithText("DE-SELECT ALL").performClick()
        // one refusal, one snackbar, though the screen recomposed while it showed
        compose.mainClock.advanceTimeBy(5_000)
        compose.onAllNodesWithText("No more than 6 items can be selected.").assertCountEquals(0)
        box("Trucks (4)").assertIsOff()
        // SELECT ALL takes groups in order while they fit: Trucks gives 4 of 6, and Vans would
        // reach 8. So Vans stays off and the partial-selection message shows.
        compose.onNodeWithText("SELECT ALL").performClick()
        box("Trucks (4)").assertIsOn()
        box("Vans (4)").assertIsOff()
        idleUntil { shows("Only the first 6 items are selected.") }
        compose.activity.saveScreenshot("item-group-selection.png")
        compose.onNodeWithText("SHOW SELECTED").performClick()
        // Spaces are removed so that JSON formatting cannot affect the match. The map request must
        // list only the one checked group's id.
        idleUntil { standIn.received("/beacon/map/").any { it.body.replace(" ", "").contains("\"igs\":[101]") } }
        idleUntil { shows("Map") && !shows("SHOW SELECTED") }
    }

    @Test
    fun selectAllSpendsTheMaximumOnTheSearchedGroupsAndCountsTheirItems() {
        activate("alice", "alice123")
        // activate runs first so that the view model's load runs for alice. The test then waits
        // until both groups are present before sending events.
        val vm = ViewModelProvider(compose.activity)[ItemGroupSelectionViewModel::class.java]
        idleUntil { vm.viewState.itemGroupSelectionChoices.itemGroupSelections.size == 2 }
        // Trucks (4) does not match and takes nothing of the 6 that Vans (4) needs
        vm.onEvent(ItemGroupSelectionEvent.UpdateSearchTextState("van"))
        // The search leaves only Vans as a candidate, so its 4 items fit within 6: no overflow
        // flag is set and 4 items count as selected.
        vm.onEvent(ItemGroupSelectionEvent.SelectAll)
        assertEquals(listOf("Vans"), vm.viewState.itemGroupSelectionChoices.itemGroupSelections.filter { it.checked }.map { it.name })
        assertFalse(vm.viewState.selectAllExceedMaxSelectedItemGroups)
        assertEquals(4, vm.viewState.noOfSelectedItems)
    }
}
