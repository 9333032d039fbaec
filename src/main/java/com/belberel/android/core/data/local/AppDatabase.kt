/*
 * Room database that stores four entity tables in one file and exposes one DAO per table; Room
 * generates the implementation.
 */
package com.belberel.android.core.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.belberel.android.core.data.local.entities.LastViewedEquipment
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.data.local.entities.User

/**
 * When any entity's columns change, the version must be raised, and Room needs a migration or a
 * destructive fallback before it can open an older file.
 */
@Database(
    version = 4,
    entities = [
        User::class,
        RestRequestCache::class,
        LastViewedVehicle::class,
        LastViewedEquipment::class
    ],
    exportSchema = false,
)
abstract class AppDatabase: RoomDatabase() {
    companion object {
        const val DATABASE_NAME = "gpsft.db"
    }

    abstract fun getUserDao(): UserDao?
    abstract fun getRestRequestCacheDao(): RestRequestCacheDao?
    abstract fun getLastViewedVehicleDao(): LastViewedVehicleDao?
    abstract fun getLastViewedEquipmentDao(): LastViewedEquipmentDao?
}
