/*
 * Stores the scan period as an integer in a preferences DataStore file named "settings". Reads
 * block the calling thread until the first snapshot arrives and fall back to the default when the
 * key was never written, while writes suspend inside an edit transaction.
 */
package com.belberel.android.core.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.belberel.android.core.Constants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PreferenceDatastore(context: Context) {

    private val Context.dataStore by preferencesDataStore(name = "settings")

    private var pref: DataStore<Preferences> = context.dataStore

    companion object {
        val scanPeriodKey = intPreferencesKey(Constants.SCAN_PERIOD_KEY)
    }

    /**
     * Only the first emitted snapshot is read, so the result does not follow later changes.
     */
    fun getScanPeriod(): Int = runBlocking {
        pref.data
            .first()[scanPeriodKey] ?: Constants.DEFAULT_SCAN_PERIOD
    }

    suspend fun setScanPeriod(scanPeriod: Int) {
        pref.edit {
            it[scanPeriodKey] = scanPeriod
        }
    }
}
