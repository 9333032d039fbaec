/*
 * Room access to the user table.
 */
package com.belberel.android.core.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belberel.android.core.data.local.entities.User

@Dao
interface UserDao {
    /**
     * The row with the highest id counts as the current one, and the query returns null when the
     * table is empty.
     */
    @Query("SELECT * FROM user ORDER BY id DESC LIMIT 1")
    suspend fun first(): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(user: User)

    @Delete
    suspend fun delete(user: User)
}
