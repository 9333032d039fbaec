/*
 * Builds a search bar on the primary color whose text is hoisted: the field shows the text the
 * caller passes in and forwards each edit through onTextChange, so it only updates once the caller
 * feeds the new value back. Closing first clears the text through that same callback and then
 * calls onCloseClicked, and the keyboard's search action hands over the current text.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.text.input.ImeAction
import com.belberel.android.ui.theme.PrimaryColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "",
        tint = Color.White,
    )
}
/**
 * Used as the field's leading icon, drawn at medium alpha.
 */
val searchButton: @Composable () -> Unit = {
    IconButton(onClick = {}, modifier = Modifier.alpha(ContentAlpha.medium), content = searchIcon)
}
/**
 * Used inside the trailing button that clears the text and closes the search.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Close Icon",
        tint = Color.White,
    )
}

/**
 * A top bar holding a single-line search field: typing reports each change, the keyboard's
 * search action reports the text, and the close icon clears the text and ends the search.
 */
@Composable
fun SearchAppBar(
    text: String,
    hint: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit
) {
    // The text field's containers are transparent, so this surface supplies the bar's background
    // across the full width.
    Surface(modifier = Modifier.fillMaxWidth(), color = PrimaryColor) {
        // singleLine together with ImeAction.Search shows a search key instead of inserting
        // newlines, and onSearch reports the text from the latest composition.
        TextField(
            modifier = Modifier.fillMaxWidth(),
            value = text,
            onValueChange = onTextChange,
            placeholder = { Text(text = hint, modifier = Modifier.alpha(ContentAlpha.medium), color = Color.White) },
            singleLine = true,
            leadingIcon = searchButton,
            trailingIcon = {
                IconButton(onClick = { onTextChange(""); onCloseClicked() }, content = closeIcon)
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchClicked(text) }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                cursorColor = Color.White
            )
        )
    }
}
