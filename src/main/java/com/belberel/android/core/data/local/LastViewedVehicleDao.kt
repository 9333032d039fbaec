/*
 * Room access to the last_viewed_vehicle table, filtered by dealer and user name, with one-shot
 * and observed reads of the newest row.
 */
package com.belberel.android.core.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belberel.android.core.data.local.entities.LastViewedVehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface LastViewedVehicleDao {
    @Query("SELECT * FROM last_viewed_vehicle WHERE " +
            "dealer = :dealer AND userName = :userName " +
            "ORDER BY id DESC LIMIT 1")
    suspend fun find(
        dealer: String,
        userName: String
    ): LastViewedVehicle?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(
        lastViewedVehicle: LastViewedVehicle
    )

    @Delete
    suspend fun delete(
        lastViewedVehicle: LastViewedVehicle
    )

    @Query("SELECT * FROM last_viewed_vehicle WHERE " +
            "dealer = :dealer AND userName = :userName " +
            "ORDER BY id DESC LIMIT 1")
    fun monitor(
        dealer: String,
        userName: String
    ): Flow<LastViewedVehicle?>

    /**
     * The table's Flow fires after every write, including writes for other users; data-class
     * equality here suppresses repeated identical rows.
     */
    fun monitorDistinctUntilChanged(
        dealer: String,
        userName: String
    ): Flow<LastViewedVehicle?> = monitor(dealer, userName).distinctUntilChanged()
}
