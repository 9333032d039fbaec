/*
 * Request body listing bids and igs IDs; both default to empty lists.
 */
package com.belberel.android.core.data.remote.dto

data class ItemDetailsRequest(
    val bids: List<Long> = emptyList(),
    val igs: List<Long> = emptyList()
)
