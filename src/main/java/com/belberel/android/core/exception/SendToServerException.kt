/*
 * Exception subtype with an optional message, null unless the caller passes one.
 */
package com.belberel.android.core.exception

class SendToServerException(
    message: String? = null
) : Exception(message)
