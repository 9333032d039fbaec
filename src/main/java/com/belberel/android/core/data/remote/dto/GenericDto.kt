/*
 * Generic server reply with an optional id and message; only id is mutable.
 */
package com.belberel.android.core.data.remote.dto

data class GenericDto(var id: Long?, val message: String?)
