/*
 * Room access to the last_viewed_equipment table, scoped by dealer and user name; rows are written
 * or deleted whole, and reads return the newest row for a pair, either once or as a Flow.
 */
package com.belberel.android.core.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belberel.android.core.data.local.entities.LastViewedEquipment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface LastViewedEquipmentDao {
    /**
     * Several rows may share a dealer and user; ORDER BY id DESC LIMIT 1 keeps the one with the
     * highest generated id, and null when none match.
     */
    @Query("SELECT * FROM last_viewed_equipment WHERE " +
            "dealer = :dealer AND userName = :userName " +
            "ORDER BY id DESC LIMIT 1")
    suspend fun find(
        dealer: String,
        userName: String
    ): LastViewedEquipment?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(
        lastViewedEquipment: LastViewedEquipment
    )

    @Delete
    suspend fun delete(
        lastViewedEquipment: LastViewedEquipment
    )

    @Query("SELECT * FROM last_viewed_equipment WHERE " +
            "dealer = :dealer AND userName = :userName " +
            "ORDER BY id DESC LIMIT 1")
    fun monitor(
        dealer: String,
        userName: String
    ): Flow<LastViewedEquipment?>

    /**
     * Room re-emits on any write to the table, even for other users, so distinctUntilChanged drops
     * emissions equal to the previous row.
     */
    fun monitorDistinctUntilChanged(
        dealer: String,
        userName: String
    ): Flow<LastViewedEquipment?> = monitor(dealer, userName).distinctUntilChanged()
}
