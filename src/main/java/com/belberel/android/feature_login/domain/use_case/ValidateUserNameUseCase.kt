/*
 * Fails only for an empty or whitespace-only user name, so "  " fails and " a " passes.
 */
package com.belberel.android.feature_login.domain.use_case

class ValidateUserNameUseCase {
    operator fun invoke(userName: String): ValidationResult {
        if (userName.trim().isBlank()) {
            return ValidationResult(successful = false)
        }

        return ValidationResult(successful = true)
    }
}
