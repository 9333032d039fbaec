/*
 * Room row holding one user's last viewed equipment for a dealer in a single text column; id is
 * null until Room assigns it.
 */
package com.belberel.android.core.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "last_viewed_equipment")
data class LastViewedEquipment(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val dealer: String,
    val userName: String,
    val equipmentList: String
)
