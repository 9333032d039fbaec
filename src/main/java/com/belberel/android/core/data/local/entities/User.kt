/*
 * Room entity for the user table; a null id lets Room generate the key on insert.
 */
package com.belberel.android.core.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    val dealer: String,
    val userName: String,
    val password: String,

    var locationSharingEnabled: Boolean = false,

    var features: String? = null
)
