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
 * Empty contentDescription gives accessibility services no label for this icon; private, so only
 * this file uses it.
 */
private val clearIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = "",
    )
}

/**
 * Partner (dealer) field, the first of the form, written like UserNameInputField: the caller owns
 * the text, and the keyboard action moves on to the next field.
 */
@Composable
fun PartnerInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String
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
                IconButton(onClick = { onValueChange("") }, content = clearIcon)
            }
        },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
        shape = outlinedTextFieldDefaultsShape(),
        colors = outlinedTextFieldDefaultsColors()
    )
}
