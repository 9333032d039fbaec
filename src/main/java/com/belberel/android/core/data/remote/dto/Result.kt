/*
 * Holds a nullable message plus an optional id of any type.
 */
package com.belberel.android.core.data.remote.dto

data class Result(
    val id: Any? = null,
    val message: String?
)
