/*
 * Wraps a result as Success, Loading or Error. Only Error sets a message and the logout flag,
 * while any state may carry data.
 */
package com.belberel.android.core.util

sealed class Resource<T>(
    val data: T? = null,
    val message: TextResource? = null,
    val shouldLogout: Boolean = false,
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Error<T>(
        message: TextResource,
        data: T? = null,
        shouldLogout: Boolean = false,
    ) : Resource<T>(data, message, shouldLogout)
}
