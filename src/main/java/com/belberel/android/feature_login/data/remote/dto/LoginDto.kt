/*
 * Response body of the login call; id and features may be null, and id defaults to null.
 */
package com.belberel.android.feature_login.data.remote.dto

data class LoginDto(
    val id: Long? = null,
    val message: String,
    val features: Features?,
    val showEquipment: Boolean,
    val itmGrpCnt: Long
)
