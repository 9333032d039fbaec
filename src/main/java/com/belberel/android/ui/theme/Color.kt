/*
 * Sets the app's fixed colors and builds the color sets for text fields and buttons. The constants
 * are ARGB literals. The two composable functions use them, or color resources, to make themed
 * default colors for Material 3 components. Because they read resources through colorResource,
 * they must be called from composition.
 */
package com.belberel.android.ui.theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.belberel.android.R
import com.belberel.android.core.Constants

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val DarkGray = Color(0xFFAAAAAA)

val PrimaryColor = Color(0xFF547FB0)
val SecondaryColor = Color(0xFF3A497E)
val TertiaryColor = Color(0xFFD81B60)
val ContigoBlue = Color(0xFF23306D)
val FabColor = Color(0xFF448AFF)
val SettingsTitleColor = Color(0xFF008677)
val InfoWindowBorderStrokeColor = Color(0xff707070)
val InfoWindowBorderBackgroundColor =Color(0xffeeeeee)
val InfoWindowTitleGradientFromColor = Color(0xff7986cb)
val InfoWindowTitleGradientToColor = Color(0xff1a237e)
val TabColor = Color(0xFFFFA500)


/**
 * Both use the same red but with different alpha: the border at 0x99, about 60%, and the fill at
 * 0x30, about 19%, so the outline shows more strongly than the area inside it.
 */
val circleOfCertaintyBorder = Color(0x99FF0000)
val circleOfCertaintyFill = Color(0x30FF0000)

/**
 * Uses the same color for the focused and unfocused states, so focus does not change the text,
 * border, icon or placeholder colors.
 */
@Composable
fun outlinedTextFieldDefaultsColors(): TextFieldColors =
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedBorderColor = PrimaryColor,
            unfocusedBorderColor = PrimaryColor,
            focusedTrailingIconColor = PrimaryColor,
            unfocusedTrailingIconColor = PrimaryColor,
            focusedPlaceholderColor = PrimaryColor,
            unfocusedPlaceholderColor = PrimaryColor
        )

/**
 * Disabled colors are the enabled resource colors at half alpha, so a disabled button keeps its
 * color but looks faded.
 */
@Composable
fun buttonDefaultsColors(): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = colorResource(id = R.color.secondary),
        contentColor = colorResource(id = R.color.white),
        disabledContainerColor = colorResource(id = R.color.secondary).copy(alpha = Constants.DISABLED_ALPHA),
        disabledContentColor = colorResource(id = R.color.white).copy(alpha = Constants.DISABLED_ALPHA)
    )
