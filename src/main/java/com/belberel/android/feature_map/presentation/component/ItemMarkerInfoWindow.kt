/*
 * Draws one beacon's map marker with a custom scaled icon and a speech-bubble info window that
 * holds the beacon's name and details. ItemMarkerInfoWindow fetches the item through
 * onShowInfoBody, passes the icon, title and visibility to the map marker, and fills the window
 * with a gradient title row above a column of text lines. The body component calls onShowInfoBody
 * again with the same id instead of receiving the item. Clicks on the window and its closing are
 * passed straight to the caller's callbacks.
 */
package com.belberel.android.feature_map.presentation.component

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.domain.model.BeaconItem
import com.belberel.android.core.presentation.component.BubbleLayout
import com.belberel.android.core.presentation.component.CustomColumnScope.Companion.horizontalAlign
import com.belberel.android.core.presentation.component.HorizontalAlignment
import com.belberel.android.core.util.ucwords
import com.belberel.android.feature_map.presentation.util.getScaledDrawableByFilename
import com.belberel.android.ui.theme.InfoWindowBorderBackgroundColor
import com.belberel.android.ui.theme.InfoWindowBorderStrokeColor
import com.belberel.android.ui.theme.InfoWindowTitleGradientFromColor
import com.belberel.android.ui.theme.InfoWindowTitleGradientToColor
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.smarttoolfactory.bubble.ArrowAlignment
import com.smarttoolfactory.bubble.BubbleShadow
import com.smarttoolfactory.bubble.rememberBubbleState

@Composable
fun ItemMarkerInfoWindow(
    beaconId: Long,
    onShowInfoBody: (beaconId: Long) -> BeaconItem,
    markerState: MarkerState,
    context: Context,
    resources: Resources,
    onClick: () -> Unit,
    onClose: () -> Unit
) {
    // Runs on every recomposition; the callback must return a non-null BeaconItem for any id it is
    // given.
    val item = onShowInfoBody(beaconId)
    // The filename is lowercased for the drawable lookup, while makeMarkerIcon below receives it
    // unchanged.
    val customMarkerIcon = getScaledDrawableByFilename(context, resources, item.iconFilename.lowercase())
    // An anchor of (0.5, 0.5) centres the icon on the marker position, and flat = true lays it on
    // the map surface. Visibility is read from visibleOnMap.value each time this composes.
    MarkerInfoWindow(
        state = markerState,
        anchor = Offset(0.5f, 0.5f),
        flat = true,
        icon = makeMarkerIcon(customMarkerIcon, item.iconFilename, context, resources),
        title = item.name.ucwords(),
        visible = item.visibleOnMap.value,
        onInfoWindowClick = { onClick() },
        onInfoWindowClose = { onClose() }
    ){
        /* Marker Info Window UI */
        Column(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 0.dp, start = 24.dp, end = 24.dp)
        ) {
            // The bubble's arrow sits at the bottom centre, so it points down toward the marker
            // below the window.
            BubbleLayout(
                Modifier.horizontalAlign(HorizontalAlignment.Center),
                rememberBubbleState(
                    arrowWidth = 8.dp,
                    arrowAlignment = ArrowAlignment.BottomCenter
                ),
                color = InfoWindowBorderBackgroundColor,
                shadow = BubbleShadow(2.dp),
                border = BorderStroke(1.dp, InfoWindowBorderStrokeColor)
            ) {
                ItemMarkerInfoWindowTitle(item.name.ucwords())
                // Gets the id and callback rather than the item, so the body does its own lookup.
                ItemMarkerInfoWindowBody(beaconId, onShowInfoBody)
            }
        }
    }
    // Runs once when the marker enters the composition, so the window starts hidden and opens only
    // when the map shows it, as on a marker tap; later recompositions leave an open window open.
    LaunchedEffect(markerState) { markerState.hideInfoWindow() }
}

@Composable
private fun ItemMarkerInfoWindowTitle(title: String){
    // The vertical gradient runs from the From colour at the top to the To colour at the bottom
    // behind the title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        InfoWindowTitleGradientFromColor,
                        InfoWindowTitleGradientToColor,
                    )
                )
            )
            .padding(8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the title all the width the icon leaves free, so a long name wraps
        // instead of pushing the icon out of the row.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            text = title,
            color = Color.White,
            style = MaterialTheme.typography.titleMedium
        )

        // Color.Unspecified keeps the drawable's own colours. A null contentDescription leaves the
        // icon out of accessibility services.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.dp),
            tint = Color.Unspecified,
            painter = painterResource(id = R.drawable.report_icon),
            contentDescription = null
        )
    }
}

@Composable
private fun ItemMarkerInfoWindowBody(beaconId: Long, onShowInfoBody: (beaconId: Long) -> BeaconItem){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A second lookup for the same id, made separately from the one in ItemMarkerInfoWindow.
        val item = onShowInfoBody(beaconId)
        InfoWindowBodyText(text = item.formattedTimestamp)
        // Speed appears only when non-empty and is joined to the direction by a space; speed "45
        // mph" with direction "NE" gives "45 mph NE". An empty direction leaves a trailing space.
        if(item.speed.isNotEmpty()) InfoWindowBodyText(text = "${item.speed} ${item.direction}")
        if(item.postedSpeed.isNotEmpty()) InfoWindowBodyText(text = item.postedSpeed)
        // Always shown, even when one or both parts are empty; an empty stopDuration leaves just
        // the address and a space.
        InfoWindowBodyText(text = "${item.address} ${item.stopDuration}")
        if(item.formattedGpsAge.isNotEmpty()) InfoWindowBodyText(text = item.formattedGpsAge)
        // Unlike the other lines, this one carries a fixed label in front of its value.
        InfoWindowBodyText(text = "Event Type: ${item.eventDescription}")
    }
}

@Composable
private fun InfoWindowBodyText(text: String){
    // Uses the black colour resource whatever the Material theme is, so text contrast relies on
    // the bubble's fixed background colour.
    Text(
        text = text,
        color = colorResource(R.color.black),
        style = MaterialTheme.typography.bodyMedium
    )
}
