/*
 * Exception subtype taking an optional message that defaults to null.
 */
package com.belberel.android.core.exception

class LocationException(message: String? = null) : Exception(message)
