/*
 * Draws the login screen as a stateless view over a LoginState, turning every user action into a
 * LoginEvent for the caller to handle. Partner and user name fields echo values from the state,
 * while the password text is held locally and only reported upward. Below the form it stacks an
 * error alert, a location-sharing settings dialog and a loading indicator, each shown or hidden
 * purely by flags in the state. Only the forgot-password link acts directly, by navigating instead
 * of emitting an event.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.belberel.android.R
import com.belberel.android.core.presentation.ScreenRoutes
import com.belberel.android.core.presentation.component.Progressing
import com.belberel.android.core.presentation.component.SimpleAlertDialogIfNecessary
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Time
import com.belberel.android.core.util.asString
import com.belberel.android.feature_login.data.remote.dto.LocationSharingFeature
import com.belberel.android.feature_login.data.remote.dto.LoginDto
import com.belberel.android.feature_login.presentation.component.BasicLocationSharingSettingsDialog
import com.belberel.android.feature_login.presentation.component.DeluxeLocationSharingSettingsDialog
import com.belberel.android.feature_login.presentation.component.ForgetPasswordButton
import com.belberel.android.feature_login.presentation.component.Header
import com.belberel.android.feature_login.presentation.component.PartnerInputField
import com.belberel.android.feature_login.presentation.component.PasswordInputField
import com.belberel.android.feature_login.presentation.component.SubmitButton
import com.belberel.android.feature_login.presentation.component.UserNameInputField
import com.belberel.android.ui.theme.PrimaryColor

import timber.log.Timber

private var LOG_TAG = Log.tag("LoginScreen")

/**
 * 로그인 화면
 *
 * @param navController [NavController]
 * @param viewState [LoginState]
 * @param onEvent [LoginEvent]
 */
@Composable
fun LoginScreen(
    navController: NavController,
    viewState: LoginState,
    onEvent: (LoginEvent) -> Unit
) {
    // This runs on every recomposition, not just the first, so the line is logged each time the
    // state changes.
    Timber.tag(LOG_TAG).i("LoginScreen() called.")
    val context = LocalContext.current
    val resources = context.resources
    // The field gets the MutableState itself rather than a Boolean, so it can flip visibility
    // without a callback; remember keeps the choice across recompositions.
    val passwordVisible = remember {
        mutableStateOf(false)
    }
    // The password field reads this local copy instead of a value from viewState, so typing stays
    // visible even though LoginState is only told about it through PasswordChanged.
    var password by remember { mutableStateOf("") }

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
                title = stringResource(R.string.app_name),
                version = stringResource(R.string.version, viewState.appVersion),
                copyright = stringResource(R.string.copy_right, Time.thisYear())
            )
            Spacer(modifier = Modifier.height(height = 48.dp))
            // The partner value is fed back from viewState.dealer, so the field shows only what
            // the event handler stores after DealerChanged.
            PartnerInputField(
                value = viewState.dealer,
                onValueChange = {
                    onEvent(LoginEvent.DealerChanged(it))
                },
                placeholder = stringResource(R.string.partner)
            )
            Spacer(modifier = Modifier.height(height = 24.dp))
            UserNameInputField(
                value = viewState.userName,
                onValueChange = {
                    onEvent(LoginEvent.UserNameChanged(it))
                },
                placeholder = stringResource(R.string.uname)
            )
            Spacer(modifier = Modifier.height(height = 24.dp))
            // The change callback both reports the new text and updates the local copy; dropping
            // the assignment would leave the field stuck on its old text.
            PasswordInputField(
                value = password,
                onValueChange = {
                    onEvent(LoginEvent.PasswordChanged(it))
                    password = it
                },
                placeholder = stringResource(R.string.pword),
                passwordVisible = passwordVisible,
                showPasswordDescription = stringResource(R.string.show_password),
                hidePasswordDescription = stringResource(R.string.hide_password)
            )
            Spacer(modifier = Modifier.height(height = 32.dp))
            // The button is enabled only while viewState.valid is true, so validation of the
            // fields lives wholly in whoever builds the state.
            SubmitButton(
                text = stringResource(R.string.btn_login),
                enabled = viewState.valid,
                onClick = {
                    onEvent(LoginEvent.Submit)
                }
            )
            Spacer(modifier = Modifier.height(height = 4.dp))
            // Unlike the other controls, this bypasses onEvent and pushes the reset-password route
            // onto the NavController.
            ForgetPasswordButton(
                text = stringResource(R.string.forgot_password),
                onClick = {
                    navController.navigate(ScreenRoutes.ResetPasswordScreen.route)
                }
            )
        }
    }

    // When error is null the dialog gets an empty string, and visibility comes only from
    // showDialog, not from whether an error exists.
    SimpleAlertDialogIfNecessary(
        error = viewState.error?.asString(resources) ?: "",
        showDialog = viewState.showDialog,
        onDismiss = {
            onEvent(LoginEvent.LoginDialogDismiss)
        }
    )
    // 위치 공유 설정 다이얼로그
    LocationSharingSettingsDialogIfNecessary(dto = viewState.locationSharingLoginInfo, onEvent)

    // This is called after both dialogs, so it is composed last among the screen's children.
    Progressing(isLoading = viewState.isLoading)
}

/**
 * 위치 공유 관련 다이얼로그를 보여주어야 하는가?
 */
@Composable
private fun LocationSharingSettingsDialogIfNecessary(
    dto: LoginDto?,
    onEvent: (LoginEvent) -> Unit
) {
    // If the login info, its features or the location-sharing feature is null, the function
    // returns before composing anything, so no dialog appears.
    val locationSharingFeature = dto?.features?.locationSharingFeature ?: return
    // 0보다 크면 기본 위치 공유
    val isBasicLocationSharing = isBasicLocationSharing(locationSharingFeature)
    // For example, a fixedInterval of 10 picks the basic dialog, while 0 or any negative value
    // falls through to the deluxe dialog.
    if (isBasicLocationSharing) {
        BasicLocationSharingSettingsDialog(locationSharingFeature, onEvent)
    } else {
        DeluxeLocationSharingSettingsDialog(locationSharingFeature, onEvent)
    }
}

/**
 * 기본 위치 공유인가?
 */
private fun isBasicLocationSharing(locationSharingFeature: LocationSharingFeature): Boolean = locationSharingFeature.fixedInterval > 0
