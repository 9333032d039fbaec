/*
 * Renders one card per manual output of an item in a scrolling list and turns button taps into
 * ItemViewEvent values passed to onEvent; apart from the scroll position it holds no state of its
 * own. Toggle outputs get an on button and an off button, pulse outputs get one button, and each
 * button sends an event carrying the tapped ManualOutput. The caller decides which dialogs appear:
 * whenever a selected-output parameter or error is non-null, the matching confirmation or alert
 * dialog is composed after the list. That dialog's done callback sends the matching Done or
 * dismiss event back through onEvent.
 */
package com.belberel.android.feature_item_view.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.data.remote.dto.ManualOutput
import com.belberel.android.core.presentation.component.SimpleAlertDialog
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.asString
import com.belberel.android.feature_item_view.presentation.ItemViewEvent
import com.belberel.android.ui.theme.TabColor

/**
 * Every parameter comes from the caller, so what is shown depends only on them. The dialog
 * parameters are checked independently, so several can be non-null at once, and each matching
 * dialog is then composed in the order toggle-on, toggle-off, pulse, error.
 */
@Composable
fun OutputTabScreen(
    manualOutputs: List<ManualOutput>,
    onEvent: (ItemViewEvent) -> Unit,
    selectedPulseManualOutput: ManualOutput?,
    selectedToggleOnManualOutput: ManualOutput?,
    selectedToggleOffManualOutput: ManualOutput?,
    error: TextResource?
) {

    // Held only for the error dialog, which turns its TextResource into a string with
    // context.resources.
    val context = LocalContext.current

    // region Compose Dependencies

    val outputTabLazyState =
        rememberLazyListState()

    // endregion

    // region UI

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = outputTabLazyState
    ) {

        // The index is ignored and no key is given, so list items are tracked by position. The
        // when below has no else branch, so an output whose type is neither "toggle" nor "pulse"
        // gets an empty list entry.
        itemsIndexed(
            items = manualOutputs
        ) { _, output ->

            when (output.type) {

                // Toggle Type Output
                "toggle" -> Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    colors = CardDefaults
                        .cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {

                    // Both buttons of a toggle card are enabled only when scenarioStatus is
                    // exactly "active". Any other value, including a different letter case,
                    // disables them, while the card and its subtitle still show.
                    val isEnabled =
                        output.scenarioStatus == "active"

                    // The subtitle is a formatted string resource filled with outputNum. For
                    // example, an outputNum of 3 is substituted into outputs_subtitle.
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        text = stringResource(R.string.outputs_subtitle, output.outputNum),
                        color = TabColor,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // The background modifier comes after padding, so the gradient fills only the
                    // area inside the 16dp margin and follows the button's default shape. The
                    // transparent container colour set below lets that gradient show through
                    // instead of being covered.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .background(
                                brush = outputControlButtonBrush(),
                                shape = ButtonDefaults.shape
                            ),
                        onClick = remember(onEvent, output) {
                            {
                                // The click lambda is remembered with onEvent and output as keys,
                                // so it is rebuilt only when either changes. The event carries the
                                // whole tapped ManualOutput rather than just its number.
                                onEvent(
                                    ItemViewEvent.OnToggleOnOutputClicked(
                                        manualOutput = output
                                    )
                                )
                            }
                        },
                        enabled = isEnabled,
                        colors = ButtonDefaults
                            .buttonColors(containerColor = Color.Transparent)
                    ) {
                        // The label comes straight from the output's toggleOnLabel.
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = output.toggleOnLabel,
                            color = Color.White
                        )
                    }

                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .background(
                                brush = outputControlButtonBrush(),
                                shape = ButtonDefaults.shape
                            ),
                        onClick = remember(onEvent, output) {
                            {
                                // Same pattern as the on button but sends
                                // OnToggleOffOutputClicked, so the two buttons of one card differ
                                // only in event type and label.
                                onEvent(
                                    ItemViewEvent.OnToggleOffOutputClicked(
                                        manualOutput = output
                                    )
                                )
                            }
                        },
                        enabled = isEnabled,
                        colors = ButtonDefaults
                            .buttonColors(containerColor = Color.Transparent)
                    ) {
                        // The label comes from toggleOffLabel.
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = output.toggleOffLabel,
                            color = Color.White
                        )
                    }
                }

                // Pulse type Output
                "pulse" -> {

                    // Unlike the toggle branch, the enabled flag is computed outside the Card, but
                    // the rule is the same: only "active" enables the button.
                    val isEnabled = output.scenarioStatus == "active"

                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        colors = CardDefaults
                            .cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                    ) {

                        Text(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            text = stringResource(R.string.outputs_subtitle, output.outputNum),
                            color = TabColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )

                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .background(
                                    brush = outputControlButtonBrush(),
                                    shape = ButtonDefaults.shape
                                ),
                            onClick = remember(onEvent, output) {
                                {
                                    // A pulse card has a single action, which sends
                                    // OnPulseOutputClicked with the tapped output.
                                    onEvent(
                                        ItemViewEvent.OnPulseOutputClicked(
                                            manualOutput = output
                                        )
                                    )
                                }
                            },
                            enabled = isEnabled,
                            colors = ButtonDefaults
                                .buttonColors(containerColor = Color.Transparent)
                        ) {
                            // The label comes from pulseLabel.
                            Text(
                                modifier = Modifier.padding(8.dp),
                                text = output.pulseLabel,
                                color = Color.White
                            )
                        }

                    }
                }
            }
        }
    }

    // endregion

    // region Dialogs

    selectedToggleOnManualOutput?.let { manualOutput ->
        ToggleOnConfirmDialog(
            onEvent = onEvent,
            selectedOutput = manualOutput,
            dismissBtnOnClick = remember(onEvent) {
                {
                    // The callback is keyed only on onEvent, not on the output, because the Done event
                    // carries no output data.
                    onEvent(ItemViewEvent.OnToggleOnOutputClickedDone)
                }
            }
        )
    }

    // Checked separately from the toggle-on dialog, so if both selections are non-null, both
    // dialogs are composed.
    selectedToggleOffManualOutput?.let { manualOutput ->
        ToggleOffConfirmDialog(
            onEvent = onEvent,
            selectedOutput = manualOutput,
            dismissBtnOnClick = remember(onEvent) {
                {
                    onEvent(ItemViewEvent.OnToggleOffOutputClickedDone)
                }
            }
        )
    }

    // Composed after the toggle dialogs whenever a pulse output is selected, with its own Done
    // event.
    selectedPulseManualOutput?.let { manualOutput ->
        PulseConfirmDialog(
            onEvent = onEvent,
            selectedOutput = manualOutput,
            dismissBtnOnClick = remember(onEvent) {
                {
                    onEvent(ItemViewEvent.OnPulseOutputClickedDone)

                }
            }
        )
    }

    // Composed last, so when a confirmation dialog is also present, the alert is added after it.
    error?.let {
        SimpleAlertDialog(
            message = it.asString(context.resources),
            btnLabel = stringResource(R.string.ok),
            onClick = remember(onEvent) {
                {
                    // Dismissing the alert sends ItemViewDialogDismiss and leaves the other
                    // selections untouched.
                    onEvent(ItemViewEvent.ItemViewDialogDismiss)
                }
            }
        )
    }

    // endregion

}

/**
 * Builds a fresh vertical gradient on every call instead of remembering it. Brush.verticalGradient
 * spreads the five fixed stops evenly from top to bottom, and every output button uses this same
 * brush.
 */
@Composable
private fun outputControlButtonBrush() = Brush.verticalGradient(
    listOf(
        Color(0xFFD8DFE8),
        Color(0xFF1D4F86),
        Color(0xFF1E8CB9),
        Color(0xFF1DADD1),
        Color(0xFF167A99)
    )
)
