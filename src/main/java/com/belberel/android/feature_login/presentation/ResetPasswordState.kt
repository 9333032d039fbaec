/*
 * Immutable reset-password screen state whose fields all default to false, empty or null, so
 * ResetPasswordState() describes an idle, invalid form.
 */
package com.belberel.android.feature_login.presentation

import com.belberel.android.core.util.TextResource

data class ResetPasswordState(
    val isLoading: Boolean = false,
    val appVersion: String = "",
    val dealer: String = "",
    val userName: String = "",
    val valid: Boolean = false,
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false,
)
