/*
 * Exception subtype whose only input is an optional message, null by default.
 */
package com.belberel.android.core.exception

class UserNotFoundException(
    message: String? = null
) : Exception(message)
