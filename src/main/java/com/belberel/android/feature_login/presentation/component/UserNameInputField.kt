/*
 * Renders a full-width, single-line outlined text field for entering a user name, with autocorrect
 * off and the theme's shared shape and colors. The caller owns the text: the field shows the
 * passed value and reports each edit through onValueChange, so it only changes once the caller
 * stores the new string and passes it back.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.belberel.android.ui.theme.outlinedTextFieldDefaultsColors
import com.belberel.android.ui.theme.outlinedTextFieldDefaultsShape

/**
 * Same as the partner field's icon; each file's copy is private, so the two don't clash.
 */
private val clearIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = "",
    )
}

/**
 * imeAction defaults to Next, so the keyboard action moves on to the following field unless the
 * caller passes another action.
 */
@Composable
fun UserNameInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Next
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth(),
        placeholder = { Text(placeholder) },
        trailingIcon = {
            // Clear button, shown only while there is text to clear
            if (value.isNotEmpty()) {
                // Clearing goes through onValueChange with an empty string instead of any local
                // state, so the caller's value becomes empty and the icon disappears on the next
                // recomposition.
                IconButton(onClick = { onValueChange("") }, content = clearIcon)
            }
        },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            imeAction = imeAction
        ),
        singleLine = true,
        shape = outlinedTextFieldDefaultsShape(),
        colors = outlinedTextFieldDefaultsColors()
    )
}
