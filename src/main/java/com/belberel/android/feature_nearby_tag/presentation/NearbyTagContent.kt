package com.belberel.android.feature_nearby_tag.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Content of the nearby_tag_screen destination; NearbyTagScreen takes the view model itself.
 */
fun NearbyTagContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<NearbyTagViewModel>()
    NearbyTagScreen(navController, viewModel = viewModel, onEvent = viewModel::onEvent)
}
