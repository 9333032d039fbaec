package com.belberel.android.core.presentation.component

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/**
 * Parent data that CustomColumnWithScope reads to place a child horizontally.
 */
data class CustomColumnData(val alignment: HorizontalAlignment) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?) = this@CustomColumnData
}
