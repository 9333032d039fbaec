/*
 * Wraps a single non-null Result under a result field.
 */
package com.belberel.android.core.data.remote.dto

data class ResultDto(
    val result: Result
)
