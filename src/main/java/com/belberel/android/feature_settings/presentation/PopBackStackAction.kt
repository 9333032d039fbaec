/*
 * Wraps a NavController so invoking this object pops its back stack.
 */
package com.belberel.android.feature_settings.presentation

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) {

    operator fun invoke() {
        navController.popBackStack()
    }
}
