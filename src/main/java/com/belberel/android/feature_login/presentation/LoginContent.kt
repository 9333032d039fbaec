/*
 * Destination content builders of the login graph. Both screens share the one LoginViewModel kept
 * by the login route's back stack entry (getParentViewModel), so a reset started from the login
 * screen and the login form itself see the same view model.
 */
package com.belberel.android.feature_login.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belberel.android.core.presentation.getParentViewModel
import com.belberel.android.core.util.UserSession

/**
 * Login screen content. A session ended with a reason (UserSession.deactivatedReason) is shown in
 * the login alert until the user dismisses it; it is sent again if the alert was cleared meanwhile,
 * e.g. by the view model's start-up auto-login attempt.
 */
fun LoginContent(
    userSession: UserSession,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val viewModel = getParentViewModel(backStackEntry, navController)
    val deactivatedReason = userSession.deactivatedReason
    val error = viewModel.viewState.error
    LaunchedEffect(deactivatedReason, error) {
        if (deactivatedReason != null && error == null) {
            viewModel.onEvent(LoginEvent.DeactivatedAlertMessage(deactivatedReason))
        }
    }
    LoginScreen(
        navController = navController,
        viewState = viewModel.viewState,
        onEvent = viewModel::onEvent
    )
}

/**
 * Reset password screen content, reached from the login screen.
 */
fun ResetPasswordContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val viewModel = getParentViewModel(backStackEntry, navController)
    ResetPasswordScreen(
        navController = navController,
        viewState = viewModel.viewResetState,
        onEvent = viewModel::onEvent
    )
}
