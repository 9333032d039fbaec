/*
 * Outcome of a field check, where errorMessage stays null unless supplied.
 */
package com.belberel.android.feature_login.domain.use_case

data class ValidationResult(
    val successful: Boolean,
    val errorMessage: String? = null
)
