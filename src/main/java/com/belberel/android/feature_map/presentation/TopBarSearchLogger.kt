/*
 * Logs each search string it receives at info level under `LOG_TAG`.
 */
package com.belberel.android.feature_map.presentation

import timber.log.Timber

object TopBarSearchLogger : (String) -> Unit {
    override fun invoke(searchText: String) {
        Timber.tag(LOG_TAG).i("Searched Text: $searchText")
    }
}
