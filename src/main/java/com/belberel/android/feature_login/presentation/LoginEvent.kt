/*
 * Lists, as a sealed hierarchy, every user action and notice the login screen sends to its
 * handler, so a when over LoginEvent can be exhaustive without an else branch.
 */
package com.belberel.android.feature_login.presentation

import com.belberel.android.core.util.TextResource

sealed class LoginEvent {
    data class UpdateLocationSharingSettings(val enabled: Boolean, val intervalInSeconds: Long?) : LoginEvent()
    object LoginDialogDismiss : LoginEvent()
    object ResetDialogDismiss : LoginEvent()
    data class DealerChanged(val dealer: String) : LoginEvent()
    data class UserNameChanged(val userName: String) : LoginEvent()
    data class PasswordChanged(val password: String) : LoginEvent()
    /**
     * The reset events carry their own dealer and user name, kept apart from the login fields.
     */
    data class ResetDealerChanged(val dealer: String) : LoginEvent()
    data class ResetUserNameChanged(val userName: String) : LoginEvent()
    object Reset : LoginEvent()
    object Submit : LoginEvent()
    data class DeactivatedAlertMessage(val message: TextResource) : LoginEvent()
}
