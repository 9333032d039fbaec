/*
 * Bundles the login feature's seven use cases into one value, so a single injected object hands
 * them all to a caller.
 */
package com.belberel.android.feature_login.domain.use_case

data class LoginUseCases(
    val getUserUseCase: GetUserUseCase,
    val loginUseCase: LoginUseCase,
    val resetPasswordUseCase: ResetPasswordUseCase,
    val saveUserUseCase: SaveUserUseCase,
    val validateDealerUseCase: ValidateDealerUseCase,
    val validateUserNameUseCase: ValidateUserNameUseCase,
    val validatePasswordUseCase: ValidatePasswordUseCase,
)
