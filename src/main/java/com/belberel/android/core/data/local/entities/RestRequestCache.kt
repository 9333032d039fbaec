/*
 * Room row for one cached REST call; with no tableName, the table is named after the class.
 */
package com.belberel.android.core.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RestRequestCache (
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val dealer: String,
    val user: String,
    val httpRequestType: String,
    val url: String,
    val payload: String
)
