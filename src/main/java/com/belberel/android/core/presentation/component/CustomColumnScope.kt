/*
 * Gives column content a horizontalAlign modifier that stores an alignment as parent data for the
 * column.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.ui.Modifier

interface CustomColumnScope {
    fun Modifier.horizontalAlign(align: HorizontalAlignment): Modifier =
        this.then(CustomColumnData(align))

    companion object : CustomColumnScope
}
