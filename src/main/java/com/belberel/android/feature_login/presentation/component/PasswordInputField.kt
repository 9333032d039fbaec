/*
 * Renders a full-width, single-line outlined text field for entering a password, with a trailing
 * icon button that switches between showing and masking the text. The caller owns both the text,
 * through value and onValueChange, and the visibility flag, which is passed as a MutableState so
 * the button can flip it in place. Each flip triggers recomposition, which recomputes the masking
 * and swaps the icon.
 */
package com.belberel.android.feature_login.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.belberel.android.ui.theme.outlinedTextFieldDefaultsColors
import com.belberel.android.ui.theme.outlinedTextFieldDefaultsShape

@Composable
fun PasswordInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    passwordVisible: MutableState<Boolean>,
    showPasswordDescription: String,
    hidePasswordDescription: String
) {
    // Recomputed on every recomposition from the shared flag: true shows the raw text, and false
    // masks each character with PasswordVisualTransformation.
    val visualTransformation =
        if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        trailingIcon = {
            if (passwordVisible.value) {
                // While the text is visible, a tap writes false back into the caller's state, so
                // the text is masked on the next recomposition.
                IconButton(onClick = { passwordVisible.value = false }) {
                    Icon(Icons.Filled.Visibility, showPasswordDescription)
                }
            } else {
                // While the text is masked, a tap reveals it.
                IconButton(onClick = { passwordVisible.value = true }) {
                    Icon(Icons.Filled.VisibilityOff, hidePasswordDescription)
                }
            }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        shape = outlinedTextFieldDefaultsShape(),
        colors = outlinedTextFieldDefaultsColors()
    )
}
