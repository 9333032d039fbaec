/*
 * Builds a map marker for one piece of equipment and the bubble-shaped info window shown for it.
 * The marker icon comes from the equipment's status, and the window content is a gradient title
 * row above a body of labelled rows. Each body row appears only when its Equipment field is a
 * non-empty string. textMultiStyle makes the row's label bold, and for the address also any
 * parenthesised part, and InfoWindowBodyText gives every row the same colour and typography.
 * Visibility comes from the view model, and closing the window calls back to the caller through
 * onClose.
 */
package com.belberel.android.feature_map.presentation.component

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belberel.android.R
import com.belberel.android.core.Constants
import com.belberel.android.core.domain.model.Equipment
import com.belberel.android.core.presentation.component.BubbleLayout
import com.belberel.android.core.presentation.component.CustomColumnScope.Companion.horizontalAlign
import com.belberel.android.core.presentation.component.HorizontalAlignment
import com.belberel.android.core.presentation.component.TextWithStyle
import com.belberel.android.core.presentation.component.textMultiStyle
import com.belberel.android.core.util.ucwords
import com.belberel.android.feature_map.presentation.MapViewModel
import com.belberel.android.feature_map.presentation.util.bitMapFromVector
import com.belberel.android.ui.theme.InfoWindowBorderBackgroundColor
import com.belberel.android.ui.theme.InfoWindowBorderStrokeColor
import com.belberel.android.ui.theme.InfoWindowTitleGradientFromColor
import com.belberel.android.ui.theme.InfoWindowTitleGradientToColor
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.smarttoolfactory.bubble.ArrowAlignment
import com.smarttoolfactory.bubble.BubbleShadow
import com.smarttoolfactory.bubble.rememberBubbleState

/**
 * Returns nothing; all effects are emitted map and UI nodes. The context is used only to turn the
 * chosen vector drawable into the marker bitmap, and onClose runs whenever the map reports the
 * info window closed.
 */
@Composable
fun EquipmentMarkerInfoWindow(
    viewModel: MapViewModel,
    equipment: Equipment,
    markerState: MarkerState,
    context: Context,
    onClose: () -> Unit
) {
    // The status's position in EQUIPMENT_TYPE_COLORS picks the icon, so both lists must stay in
    // the same order and EQUIPMENT_ICONS must be at least as long. A status not in the list gets
    // the plain equipment icon.
    val idx = Constants.EQUIPMENT_TYPE_COLORS.indexOf(equipment.status)
    val icon = Constants.EQUIPMENT_ICONS.getOrElse(idx) { R.drawable.ic_equipment }

    // The anchor of 0.5, 0.5 centres the icon on the marker position rather than the default
    // bottom-centre pin point, and flat lays the icon on the map surface so it turns and tilts
    // with the map.
    MarkerInfoWindow(
        title = equipment.name.ucwords(),
        icon = bitMapFromVector(context, icon),
        state = markerState,
        onInfoWindowClose = {
            onClose()
        },
        anchor = Offset(x = 0.5f, y = 0.5f),
        flat = true,
        visible = viewModel.equipmentVisibleOnMap,
        content = {
            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                    bottom = 0.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // rememberBubbleState keeps the bubble shape across recompositions. The arrow at
                // BottomCenter points down toward the marker below the window.
                val bubbleState =
                    rememberBubbleState(cornerRadius = 8.dp, arrowAlignment = ArrowAlignment.BottomCenter)
                // The enclosing Column pads 24dp at start, top and end but 0dp at the bottom, so
                // the bubble's arrow reaches the window's lower edge while the shadow keeps room
                // on the other sides.
                BubbleLayout(
                    modifier = Modifier.horizontalAlign(HorizontalAlignment.Center),
                    bubbleState = bubbleState,
                    color = InfoWindowBorderBackgroundColor,
                    shadow = BubbleShadow(elevation = 2.dp),
                    border = BorderStroke(1.dp, InfoWindowBorderStrokeColor),
                    content = {
                        EquipmentMarkerInfoWindowTitle(title = equipment.name.ucwords())
                        EquipmentMarkerInfoWindowBody(equipment = equipment)
                    }
                )
            }
        }
    )
}

/**
 * Fills the bubble's width with a top-to-bottom gradient and draws the already-capitalised name in
 * white over it.
 */
@Composable
private fun EquipmentMarkerInfoWindowTitle(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        InfoWindowTitleGradientFromColor,
                        InfoWindowTitleGradientToColor
                    )
                )
            )
            .padding(8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Rows keep a fixed order: type, last scan, location, time at location, battery. If every field is
 * empty, only the 8dp padded column is drawn.
 */
@Composable
private fun EquipmentMarkerInfoWindowBody(equipment: Equipment) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (equipment.typ.isNotEmpty()){
            val assetType = "Asset Type:"
            val boldStyle = TextStyle(
                fontWeight = FontWeight.Bold,
            )
            // textMultiStyle gets the whole line plus the segments to bold, so the label value
            // here must match the start of the line exactly for the bold style to land on it.
            InfoWindowBodyText(
                textMultiStyle(
                    "$assetType ${equipment.typ}",
                    listOf(TextWithStyle(assetType, boldStyle))
                )
            )
        }
        if (equipment.lscan.isNotEmpty()) {
            val lastScanned = "Last Scanned:"
            val boldStyle = TextStyle(
                fontWeight = FontWeight.Bold,
            )
            InfoWindowBodyText(
                textMultiStyle(
                    "$lastScanned ${equipment.lscan}",
                    listOf(TextWithStyle(lastScanned, boldStyle))
                )
            )
        }
        if (equipment.addr.isNotEmpty()) {
            var addr = equipment.addr
            var crossStreets = ""
            // A parenthesised part of the address is split off so it can be shown in bold
            if (addr.contains("(") && addr.indexOf(")") > addr.indexOf("(")) {
                // The first "(" and first ")" bound the cut. For "(Main St & 2nd) 100 Oak Ave",
                // crossStreets becomes "(Main St & 2nd)" and addr becomes " 100 Oak Ave". Any text
                // before "(" is not shown, so "Yard A (Gate 3) rear" displays only "(Gate 3)
                // rear". If ")" comes first or is absent, the address is shown unchanged.
                crossStreets = addr.substring(
                    addr.indexOf("("),
                    addr.indexOf(")") + 1
                )
                addr = addr.substring(addr.indexOf(")") + 1)
            }
            val lastKnownLocation = "Last Known Location:"
            val boldStyle = TextStyle(
                fontWeight = FontWeight.Bold,
            )
            // crossStreets and addr are joined without a separator because addr keeps the space
            // that followed ")". When there are no parentheses, crossStreets is empty and only the
            // label is bolded visibly.
            InfoWindowBodyText(
                textMultiStyle(
                    "$lastKnownLocation $crossStreets$addr",
                    listOf(
                        TextWithStyle(lastKnownLocation, boldStyle),
                        TextWithStyle(crossStreets, boldStyle)
                    )
                )
            )
        }
        if (equipment.tmloc.isNotEmpty()) {
            val timeAtLocation = "Time at Location:"
            val boldStyle = TextStyle(
                fontWeight = FontWeight.Bold,
            )
            InfoWindowBodyText(
                textMultiStyle(
                    "$timeAtLocation ${equipment.tmloc}",
                    listOf(TextWithStyle(timeAtLocation, boldStyle))
                )
            )
        }
        if (equipment.btlvl.isNotEmpty()) {
            val batteryLevel = "Battery Level:"
            val boldStyle = TextStyle(
                fontWeight = FontWeight.Bold,
            )
            // Only the exact string "0%" is replaced with a dash. Values such as "0.0%" or "0 %"
            // are shown as given.
            val btlvl = if (equipment.btlvl == "0%") "-" else equipment.btlvl
            InfoWindowBodyText(
                textMultiStyle(
                    "$batteryLevel $btlvl",
                    listOf(TextWithStyle(batteryLevel, boldStyle))
                )
            )
        }
    }
}

@Composable
private fun InfoWindowBodyText(text: AnnotatedString){
    // The text colour comes from the app's black colour resource rather than the theme's content
    // colour, so body text stays black on the bubble background in any theme.
    Text(
        text = text,
        color = colorResource(id = R.color.black),
        style = MaterialTheme.typography.bodyMedium
    )
}
