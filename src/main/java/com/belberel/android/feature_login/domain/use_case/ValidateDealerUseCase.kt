/*
 * Fails only for an empty or whitespace-only dealer, so "  " fails and " a " passes.
 */
package com.belberel.android.feature_login.domain.use_case

class ValidateDealerUseCase {
    operator fun invoke(dealer: String): ValidationResult {
        if (dealer.trim().isBlank()) {
            return ValidationResult(successful = false)
        }

        return ValidationResult(successful = true)
    }
}
