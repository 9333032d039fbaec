/*
 * Runs the login and password-reset screens. The UI sends LoginEvent values to onEvent, which
 * replaces one of two immutable states held in Compose mutableStateOf holders and recomputes form
 * validity. Submit and Reset collect use-case flows in viewModelScope, and each Loading, Success
 * or Error emission becomes a state change. On creation it tries an automatic login with the
 * stored user. After a successful login the server's features are saved with the local user as
 * JSON. A manual login that returned features stops with locationSharingLoginInfo set, and a later
 * UpdateLocationSharingSettings event activates the session; any other successful login activates
 * the session at once.
 */
package com.belberel.android.feature_login.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberel.android.R
import com.belberel.android.core.data.local.entities.User
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.exception.UserNotFoundException
import com.belberel.android.core.util.Digest
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import com.belberel.android.core.util.Resource
import com.belberel.android.core.util.TextResource
import com.belberel.android.core.util.UserSession
import com.belberel.android.feature_login.data.remote.dto.Features
import com.belberel.android.feature_login.data.remote.dto.LoginDto
import com.belberel.android.feature_login.domain.use_case.LoginUseCases
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every dependency. profile is only read in init for the app version, so it is not
 * kept as a property.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val userSession: UserSession,

    private val coreUseCases: CoreUseCases,

    private val loginUseCases: LoginUseCases,

    private val gson: Gson,

    profile: Profile
) : ViewModel() {

    companion object {
        private val LOG_TAG = Log.tag(LoginViewModel::class.java.simpleName)
        /**
         * proceedReset sends this constant as the password argument because the reset events
         * collect only a dealer and a user name.
         */
        private const val DUMMY_PASSWORD_FOR_RESET = "resetpwd"
    }

    /**
     * Compose reads viewState through the holder's value, so screens observing it recompose on
     * each replacement. Every change swaps in a whole new LoginState built with copy rather than
     * mutating fields.
     */
    private val viewStateHolder = mutableStateOf(LoginState())
    val viewState: LoginState
        get() = viewStateHolder.value

    private val viewResetStateHolder = mutableStateOf(ResetPasswordState())
    val viewResetState: ResetPasswordState
        get() = viewResetStateHolder.value

    /**
     * appVersion is copied into both states before the auto-login coroutine starts, so both forms
     * show it even when no user is stored.
     */
    init {
        Timber.tag(LOG_TAG).i("init {} called.")
        setViewState(viewState = viewState.copy(appVersion = profile.appVersion))
        setViewResetState(state = viewResetState.copy(appVersion = profile.appVersion))

        // Try to log in automatically with the stored user
        viewModelScope.launch {
            try {
                // Only UserNotFoundException is caught, and it leads to an empty form. Any other
                // exception from the stored-user lookup propagates out of the coroutine.
                val user = loginUseCases.getUserUseCase.invoke()
                // The stored user's password is already a digest, so it is sent as is. autoLogin =
                // true makes logInSuccess skip the location-sharing pause and start the session
                // directly.
                proceedLogin(user = user, autoLogin = true)
            } catch (e: UserNotFoundException) {
                // No stored user: show an empty login form
                setViewState(
                    viewState = viewState.copy(
                        isLoading = false,
                        dealer = "",
                        userName = "",
                        password = "",
                        error = null,
                        isSuccessful = false
                    )
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(LOG_TAG).i("onCleared() called.")
    }

    fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.DealerChanged -> {
                // The update is done in two steps because validateLoginForm reads viewState.
                // Folding both into one copy would validate the previous dealer value. The same
                // pattern applies to the other field events.
                setViewState(viewState = viewState.copy(dealer = event.dealer))
                setViewState(viewState = viewState.copy(valid = validateLoginForm()))
            }
            is LoginEvent.UserNameChanged -> {
                setViewState(viewState = viewState.copy(userName = event.userName))
                setViewState(viewState = viewState.copy(valid = validateLoginForm()))
            }
            is LoginEvent.PasswordChanged -> {
                setViewState(viewState = viewState.copy(password = event.password))
                setViewState(viewState = viewState.copy(valid = validateLoginForm()))
            }
            is LoginEvent.DeactivatedAlertMessage -> {
                setViewState(
                    viewState = viewState.copy(
                        showDialog = true,
                        error = event.message
                    )
                )
            }
            is LoginEvent.LoginDialogDismiss -> {
                // Clears the session's deactivation reason so the dismissed message does not come
                // back. Then the dialog is hidden and its error cleared.
                userSession.resetDeactivatedReason()
                setViewState(
                    viewState = viewState.copy(
                        showDialog = false,
                        error = null
                    )
                )
            }
            is LoginEvent.Submit -> {
                // Actual login done here
                Timber.tag(LOG_TAG)
                    .i("dealer: ${viewState.dealer.trim()}, uname: ${viewState.userName.trim()}")
                // All three fields are trimmed, and the password is digested with Digest.md5
                // before the use case sees it. For example, a typed "  abc " is sent as the digest
                // of "abc". This matches the digest form that auto-login later re-sends from
                // storage.
                proceedLogin(
                    User(
                        dealer = viewState.dealer.trim(),
                        userName = viewState.userName.trim(),
                        password = Digest.md5(viewState.password.trim())
                    )
                )
            }
            is LoginEvent.ResetDealerChanged -> {
                // Same two-step pattern as the login fields, but validateResetForm checks only
                // dealer and user name.
                setViewResetState(state = viewResetState.copy(dealer = event.dealer))
                setViewResetState(state = viewResetState.copy(valid = validateResetForm()))
            }
            is LoginEvent.ResetUserNameChanged -> {
                setViewResetState(state = viewResetState.copy(userName = event.userName))
                setViewResetState(state = viewResetState.copy(valid = validateResetForm()))
            }
            is LoginEvent.Reset -> {
                // Actual reset password done here
                proceedReset(dealer = viewResetState.dealer, userName = viewResetState.userName)
            }
            is LoginEvent.ResetDialogDismiss -> {
                setViewResetState(state = viewResetState.copy(showDialog = false, error = null))
            }
            is LoginEvent.UpdateLocationSharingSettings -> {
                updateLocationSharingSettings(enabled = event.enabled, interval = event.intervalInSeconds)
            }
        }
    }

    /**
     * Completes a manual login that returned features. It applies the user's choice, then
     * activates the session with the features saved by logInSuccess.
     */
    private fun updateLocationSharingSettings(enabled: Boolean, interval: Long?) {
        viewModelScope.launch {
            // When sharing is disabled, neither update use case runs. A null interval leaves the
            // stored interval unchanged.
            if (enabled) {
                coreUseCases.updateLocationSharingEnabledUseCase.invoke(enabled = true)
                if (interval != null) coreUseCases.updateLocationSharingIntervalUseCase.invoke(interval = interval)
            }

            // Reads back the user saved in logInSuccess, whose features JSON was written before
            // locationSharingLoginInfo was set.
            val user = loginUseCases.getUserUseCase.invoke()
            val features = gson.fromJson(user.features, Features::class.java)
            // Equipment visibility and item-group count come from the LoginDto kept in state. They
            // fall back to false and 0 if that reference is already null.
            val showEquipment = viewState.locationSharingLoginInfo?.showEquipment ?: false
            val itmGrpCnt = viewState.locationSharingLoginInfo?.itmGrpCnt ?: 0L
            // A positive fixed interval switches the session to fixed mode. For example, 300 gives
            // true and 0 gives false.
            val isFixedInterval = features.locationSharingFeature.fixedInterval > 0L
            val fixedInterval = features.locationSharingFeature.fixedInterval
            val minInterval = features.locationSharingFeature.minCustomInterval
            val maxInterval = features.locationSharingFeature.maxCustomInterval

            // locationSharingAllowed is passed as true here, whereas startSession derives it from
            // whether the login returned features. customLocationSharingInterval becomes 0 when no
            // interval was chosen.
            userSession.activate(
                dealer = user.dealer,
                userName = user.userName,
                password = user.password,
                locationSharingAllowed = true,
                locationSharingEnabled = enabled,
                showEquipmentAllowed = showEquipment,
                isFixedLocationSharingIntervalFeature = isFixedInterval,
                fixedLocationSharingInterval = fixedInterval,
                customLocationSharingInterval = interval ?: 0L,
                minCustomLocationSharingInterval = minInterval,
                maxCustomLocationSharingInterval = maxInterval,
                autoLogin = false,
                itemGroupCount = itmGrpCnt
            )

            // Already in the session so reset the reference for those user who has this features ONLY
            setViewState(viewState = viewState.copy(locationSharingLoginInfo = null))
        }
    }

    /**
     * Each call starts a new collection in viewModelScope. Its emissions drive the reset state
     * through the three helpers below.
     */
    private fun proceedReset(dealer: String, userName: String) {
        Timber.tag(LOG_TAG).i("proceedReset() called.")
        loginUseCases.resetPasswordUseCase.invoke(
            dealer = dealer,
            userName = userName,
            password = DUMMY_PASSWORD_FOR_RESET
        ).onEach { result ->
            if (result is Resource.Loading) {
                startResettingPassword()
            } else if (result is Resource.Success) {
                resetPasswordSuccess()
            } else if (result is Resource.Error) {
                resetPasswordFailed(message = result.message)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Clears any previous message and success flag so the loading indicator is the only visible
     * change.
     */
    private fun startResettingPassword() {
        setViewResetState(
            state = viewResetState.copy(
                isLoading = true,
                error = null,
                isSuccessful = false
            )
        )
    }

    private fun resetPasswordSuccess() {
        setViewResetState(
            state = viewResetState.copy(
                isLoading = false,
                dealer = "", // Clear the dealer field after a successful reset
                userName = "", // Clear the username field after a successful reset
                valid = false, // Reset the form validity after a successful reset
                showDialog = true,
                error = TextResource.fromStringId(R.string.msg_pwd_reset_success),
                isSuccessful = true
            )
        )
    }

    /**
     * The message may be null. The dialog is still shown with whatever the use case supplied.
     */
    private fun resetPasswordFailed(message: TextResource?) {
        setViewResetState(
            state = viewResetState.copy(
                isLoading = false,
                showDialog = true,
                error = message,
                isSuccessful = false
            )
        )
    }

    /**
     * Reads viewResetState, so it must run after the changed field has been written.
     */
    private fun validateResetForm(): Boolean {
        val dealerResult = loginUseCases.validateDealerUseCase.invoke(dealer = viewResetState.dealer)
        val userNameResult = loginUseCases.validateUserNameUseCase.invoke(userName = viewResetState.userName)
        return listOf(dealerResult, userNameResult).all { it.successful }
    }

    /**
     * The form is valid only when all three validators succeed. A single failing field, such as an
     * empty password, makes valid false.
     */
    private fun validateLoginForm(): Boolean {
        val dealerResult = loginUseCases.validateDealerUseCase.invoke(dealer = viewState.dealer)
        val userNameResult = loginUseCases.validateUserNameUseCase.invoke(userName = viewState.userName)
        val passwordResult = loginUseCases.validatePasswordUseCase.invoke(password = viewState.password)
        return listOf(dealerResult, userNameResult, passwordResult).all { it.successful }
    }

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled with the
     * ViewModel. autoLogin defaults to false for the Submit path.
     */
    private fun proceedLogin(user: User, autoLogin: Boolean = false) {
        Timber.tag(LOG_TAG).i("proceedLogin() called.")
        loginUseCases.loginUseCase.invoke(user = user).onEach { result ->
            if (result is Resource.Loading) {
                startLoggingIn()
            } else if (result is Resource.Success) {
                // A Success carrying null data is ignored here, so no state change follows it.
                result.data?.let {
                    logInSuccess(user = user, loginDto = it, autoLogin = autoLogin)
                }
            } else if (result is Resource.Error) {
                logInFailed(result = result)
            }
        }.launchIn(viewModelScope)
    }

    private fun startLoggingIn() {
        setViewState(
            viewState = viewState.copy(
                isLoading = true,
                // Clear any previous alert message
                error = null,
                isSuccessful = false
            )
        )
    }

    /**
     * valid is forced to false, so the form stays invalid until a field event recomputes it.
     */
    private fun logInFailed(result: Resource<LoginDto>) {
        setViewState(
            viewState = viewState.copy(
                isLoading = false,
                valid = false,
                // Login errors are shown in the same alert dialog
                showDialog = true,
                error = result.message,
                isSuccessful = false
            )
        )
    }

    /**
     * Declared suspend because saving the user suspends. It runs inside the suspending onEach
     * block of proceedLogin.
     */
    private suspend fun logInSuccess(user: User, loginDto: LoginDto, autoLogin: Boolean = false) {
        Timber.tag(LOG_TAG).i("logInSuccess() called, loginDto: $loginDto")
        // Store the features received at login with the local user
        user.features = gson.toJson(loginDto.features)
        saveUser(user = user)

        // Only a manual login with features stops here. The DTO is parked in
        // locationSharingLoginInfo and the session is not activated until
        // UpdateLocationSharingSettings arrives. Auto-logins and logins without features take the
        // else branch.
        if (!autoLogin && loginDto.features != null) {
            setViewState(
                viewState = viewState.copy(
                    isLoading = false,
                    dealer = "", // Reset value of dealer field since gone through successful login
                    userName = "", // Reset value of username field since gone through successful login
                    password = "", // Reset value of password field since gone through successful login
                    valid = false, // Reset value of form once successful login
                    locationSharingLoginInfo = loginDto,
                    error = null,
                    isSuccessful = true
                )
            )
        } else {
            // The session is activated before isSuccessful is set, so observers reacting to
            // success find it already active.
            startSession(user = user, loginDto = loginDto, autoLogin = autoLogin)

            setViewState(
                viewState = viewState.copy(
                    isLoading = false,
                    dealer = "", // Reset value of dealer field since gone through successful login
                    userName = "", // Reset value of username field since gone through successful login
                    password = "", // Reset value of password field since gone through successful login
                    valid = false, // Reset value of form once successful login
                    error = null,
                    isSuccessful = true
                )
            )
        }
    }

    private suspend fun saveUser(user: User) {
        loginUseCases.saveUserUseCase.invoke(user = user)
    }

    /**
     * Without features, all intervals stay 0, location sharing is not allowed and fixed mode is
     * off. The user's own locationSharingEnabled flag is still passed through.
     */
    private fun startSession(user: User, loginDto: LoginDto, autoLogin: Boolean) {
        var fixedInterval = 0L
        var interval = 0L
        var minInterval = 0L
        var maxInterval = 0L
        loginDto.features?.let {
            fixedInterval = it.locationSharingFeature.fixedInterval
            minInterval = it.locationSharingFeature.minCustomInterval
            maxInterval = it.locationSharingFeature.maxCustomInterval

            /*
            * If min and max are set but the user has no interval yet, use the max as the interval
            * */
            interval = if (minInterval > 0 && maxInterval > 0 && it.locationSharingFeature.userInterval == 0L) {
                maxInterval
            } else {
                it.locationSharingFeature.userInterval
            }
        }

        userSession.activate(
            dealer = user.dealer,
            userName = user.userName,
            password = user.password,
            locationSharingAllowed = loginDto.features != null,
            locationSharingEnabled = user.locationSharingEnabled,
            showEquipmentAllowed = loginDto.showEquipment,
            isFixedLocationSharingIntervalFeature = fixedInterval > 0,
            fixedLocationSharingInterval = fixedInterval,
            customLocationSharingInterval = interval,
            minCustomLocationSharingInterval = minInterval,
            maxCustomLocationSharingInterval = maxInterval,
            autoLogin = autoLogin,
            itemGroupCount = loginDto.itmGrpCnt
        )
    }

    /**
     * The only writer of viewStateHolder, so every login state change goes through here.
     */
    private fun setViewState(viewState: LoginState) {
        viewStateHolder.value = viewState
    }

    /**
     * The only writer of viewResetStateHolder, kept separate so reset edits never touch the login
     * form state.
     */
    private fun setViewResetState(state: ResetPasswordState) {
        viewResetStateHolder.value = state
    }

}
