/*
 * Opens the item selection screen straight through openOn's deep link after saving alice's
 * last-viewed vehicles and groups. It checks that the saved ids preset the checkboxes and that the
 * maximum of 6 items holds for single clicks and for SELECT ALL. It also checks that a search
 * narrows SELECT ALL and what SHOW SELECTED saves. createEmptyComposeRule attaches to whatever
 * activity the scenario launches, so each test closes its scenario with use.
 */
package com.belberel.android.feature_item_selection

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belberel.android.StandInServer
import com.belberel.android.activate
import com.belberel.android.appService
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_item_view.openOn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemSelectionScreenTest {
    private val standIn = StandInServer()
    private val compose = createEmptyComposeRule()

    /**
     * The server must be listening before the scenario launches the activity, which makes its
     * requests straight away.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * This local waitFor replaces the top-level helper and drains the Robolectric main looper on
     * every poll.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The unmerged tree is searched because the checkbox and its label must be separate nodes for
     * the sibling match to work.
     */
    private fun box(name: String) = compose.onNode(isToggleable() and hasAnySibling(hasText(name)), useUnmergedTree = true)

    private val core by lazy { appService().coreUseCases }

    /**
     * activate runs before the save, so the session and the saved row name the same dealer and
     * user.
     */
    private fun lastViewed(vehicles: String, groups: String) = runBlocking {
        activate("alice", "alice123")
        core.saveLastViewedVehicleListUseCase(LastViewedVehicle(dealer = "demo", userName = "alice", vehicleList = vehicles, itemGroupList = groups))
    }

    @Test
    fun groupItemsArePickedWithinTheMaximumAndSaved() {
        // Vehicle 1002 is saved, so Truck 02 starts checked while the other items start unchecked.
        lastViewed(vehicles = "1002", groups = "-1")
        // group -1 is the group list's "All": the stand-in's 8 items, at most 6 of them
        openOn("item_screen/{item_group_id}", bundleOf("item_group_id" to -1L)).use {
            waitFor { shown("Van 04") }
            box("Truck 02").assertIsOn()
            box("Truck 01").assertIsOff()

            // Truck 02 plus the first five clicks makes 6. The sixth click, on Van 03, would make
            // 7, so it is refused with the message while Van 02 stays on.
            listOf("Truck 01", "Truck 03", "Truck 04", "Van 01", "Van 02", "Van 03").forEach { compose.onNodeWithText(it).performClick() }
            waitFor { shown("No more than 6 items can be selected.") }
            box("Van 02").assertIsOn()
            box("Van 03").assertIsOff()

            compose.onNodeWithText("DE-SELECT ALL").performClick()
            box("Truck 02").assertIsOff()
            // all 8 items: only the first 6 are checked
            compose.onNodeWithText("SELECT ALL").performClick()
            waitFor { shown("Only the first 6 items are selected.") }
            box("Van 04").assertIsOff()
            compose.onNodeWithText("DE-SELECT ALL").performClick()
            // the search icon: the one button without a text or a description
            compose.onNode(hasClickAction() and !isToggleable() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("van")
            waitFor { !shown("Truck 01") }
            // With the search showing the four vans, SELECT ALL checks all 4 because they fit
            // within 6.
            compose.onNodeWithText("SELECT ALL").performClick()
            // the maximum goes to the items the search shows: all four vans
            box("Van 04").assertIsOn()

            compose.onNodeWithText("SHOW SELECTED").performClick()
            // SHOW SELECTED saves the four vans' ids in this order and keeps the group list as
            // "-1".
            waitFor { runBlocking { core.getLastViewedVehicleUseCase(UserSession) }!!.vehicleList == "1005,1006,1007,1008" }
            assertEquals("-1", runBlocking { core.getLastViewedVehicleUseCase(UserSession) }!!.itemGroupList)
        }
        // Read after the scenario has closed: group -1 was requested exactly once, so clicking,
        // searching and selecting did not fetch the items again.
        assertEquals(1, standIn.received("/group/-1").size)
    }

    @Test
    fun emptySavedGroupListLeavesTheGroupUnchecked() {
        // what the group selection screen saves when it shows no group
        lastViewed(vehicles = "", groups = "")
        // Group 101 is opened with empty saved lists, so no item starts checked.
        openOn("item_screen/{item_group_id}", bundleOf("item_group_id" to 101L)).use {
            waitFor { shown("Truck 04") }
            box("Truck 01").assertIsOff()
        }
    }
}
