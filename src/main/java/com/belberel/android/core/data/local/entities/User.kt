package com.belberel.android.core.data.local.entities

/**
 * A null id marks a user not yet stored; the other fields come from login input.
 */
data class User(
    val id: Long? = null,

    val dealer: String,
    val userName: String,
    val password: String,

    var locationSharingEnabled: Boolean = false,

    var features: String? = null
)
