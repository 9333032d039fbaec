/*
 * Builds the reset-password form from the state it is given, with a header, dealer and user-name
 * fields, and cancel/reset buttons, then layers an alert dialog and a progress indicator after the
 * form. The screen keeps no state of its own. Each edit, the reset tap and the dialog dismissal go
 * out through onEvent as a LoginEvent. Cancel is the exception and pops the navigation back stack
 * directly. Text fields only show new input once the caller passes back a state holding it.
 */
package com.belberel.android.feature_login.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.belberel.android.R
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.util.Time
import com.belberel.android.core.util.asString
import com.belberel.android.feature_login.presentation.component.ActionButtons
import com.belberel.android.feature_login.presentation.component.Header
import com.belberel.android.feature_login.presentation.component.PartnerInputField
import com.belberel.android.feature_login.presentation.component.SubHeader
import com.belberel.android.feature_login.presentation.component.UserNameInputField
import com.belberel.android.ui.theme.PrimaryColor

@Composable
fun ResetPasswordScreen(
    navController: NavController,
    viewState: ResetPasswordState,
    onEvent: (LoginEvent) -> Unit,
) {

    // The Resources object is kept so the optional error in viewState can be turned into dialog
    // text through asString; a missing error becomes an empty string.
    val context = LocalContext.current
    val resources = context.resources

    // Content
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = PrimaryColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Header(
                title = stringResource(id = R.string.app_name),
                version = stringResource(id = R.string.version, viewState.appVersion),
                copyright = stringResource(id = R.string.copy_right, Time.thisYear()),
            )

            Gutter()

            SubHeader(stringResource(id = R.string.reset_password))

            Gutter()

            // The field shows viewState.dealer and only sends ResetDealerChanged, so it stays
            // unchanged until the caller updates the state.
            PartnerInputField(
                value = viewState.dealer,
                onValueChange = {
                    onEvent(LoginEvent.ResetDealerChanged(it))
                },
                placeholder = stringResource(id = R.string.partner)
            )

            Gutter()

            // ImeAction.Done is used because this is the last input before the buttons.
            UserNameInputField(
                value = viewState.userName,
                onValueChange = {
                    onEvent(LoginEvent.ResetUserNameChanged(it))
                },
                placeholder = stringResource(id = R.string.uname),
                imeAction = ImeAction.Done
            )

            Gutter()

            // Reset is clickable only while viewState.valid is true, and sends LoginEvent.Reset;
            // cancel leaves the screen without sending any event.
            ActionButtons(
                onCancelClick = {
                    navController.popBackStack()
                },
                onResetClick = {
                    onEvent(LoginEvent.Reset)
                },
                resetButtonEnabled = viewState.valid
            )
        }
    }

    // Alert dialog
    SimpleAlertDialogIfNecessary(
        title = if (viewState.isSuccessful) "" else stringResource(id = R.string.msg_error_title),
        error = viewState.error?.asString(resources).orEmpty(),
        showDialog = viewState.showDialog,
        btnLabel = stringResource(id = if (viewState.isSuccessful) R.string.confirm_title else R.string.ok),
        onDismiss = {
            onEvent(LoginEvent.ResetDialogDismiss)
        }
    )

    // Progressing
    Progressing(viewState.isLoading)

}

/**
 * Puts the same 24dp vertical gap between each pair of form sections.
 */
@Composable
private fun Gutter() = Spacer(modifier = Modifier.height(24.dp))
