/*
 * Holds the whole login screen state as one immutable value, changed through copy; every field has
 * a default, so LoginState() alone is a valid starting state.
 */
package com.belberel.android.feature_login.presentation

import com.belberel.android.core.util.TextResource
import com.belberel.android.feature_login.data.remote.dto.LoginDto

data class LoginState(
    val isLoading: Boolean = false,
    val appVersion: String = "",
    val dealer: String = "",
    val userName: String = "",
    val password: String = "",
    val valid: Boolean = false,
    val autoLogin: Boolean = false,
    val locationSharingLoginInfo: LoginDto? = null,
    val showDialog: Boolean = false,
    val error: TextResource? = null,
    val isSuccessful: Boolean = false
)
