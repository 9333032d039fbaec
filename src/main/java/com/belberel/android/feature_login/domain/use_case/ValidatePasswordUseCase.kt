/*
 * Fails only for an empty or whitespace-only password, so "  " fails and " a " passes.
 */
package com.belberel.android.feature_login.domain.use_case

class ValidatePasswordUseCase {
    operator fun invoke(password: String): ValidationResult {
        if (password.trim().isBlank()) {
            return ValidationResult(successful = false)
        }

        return ValidationResult(successful = true)
    }
}
