/*
 * Exposes UserSession to composables; reading it with no provided value throws an
 * IllegalStateException.
 */
package com.belberel.android.core.util

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalUserSession: ProvidableCompositionLocal<UserSession> =
    compositionLocalOf<UserSession> {
        error("User Session Context Not Found!")
    }
