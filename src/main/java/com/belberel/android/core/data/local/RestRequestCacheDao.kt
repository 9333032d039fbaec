/*
 * Room access to cached REST requests, kept per dealer and user.
 */
package com.belberel.android.core.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belberel.android.core.data.local.entities.RestRequestCache

@Dao
interface RestRequestCacheDao {
    /**
     * Matching rows come back in ascending id, which is insertion order, and Room returns an empty
     * list when none match.
     */
    @Query("SELECT * FROM RestRequestCache WHERE dealer = :dealer AND user = :userName ORDER BY id ASC")
    suspend fun findByName(
        dealer: String,
        userName: String
    ): List<RestRequestCache?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(persistentRestRequest: RestRequestCache)

    @Delete
    suspend fun delete(persistentRestRequest: RestRequestCache)
}
