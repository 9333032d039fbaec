package com.belberel.android.feature_settings.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.belberel.android.core.util.UserSession

/**
 * The settings destination: the top bar pops back, the list shows the session's sharing settings.
 */
fun SettingsContent(
    navController: NavController,
    userSession: UserSession
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: SettingsViewModel = hiltViewModel()
    val topAppBarContent = TopAppBarContent(PopBackStackAction(navController)::invoke)
    val settingsListContent = SettingsListContent(userSession, viewModel::onEvent)
    Scaffold(
        topBar = { topAppBarContent() },
        content = { settingsListContent(it) }
    )
}
