/*
 * Models action menu entries as a sealed hierarchy sharing a title, enabled flag and click
 * callback; the subtypes differ only in icon kind and in their type, which a when can match
 * exhaustively.
 */
package com.belberel.android.core.presentation.component

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

sealed interface ActionMenuItem {
    val title: String
    val enabled: Boolean
    val onClick: () -> Unit

    /**
     * Takes an optional Painter and no content description, unlike the IconMenuItem types.
     */
    data class NeverShown(
        override val title: String,
        override val onClick: () -> Unit,
        override val enabled: Boolean = true,
        val icon: Painter?,
    ) : ActionMenuItem

    sealed interface IconMenuItem : ActionMenuItem {
        val icon: ImageVector
        val contentDescription: String?

        data class ShownIfRoom(
            override val title: String,
            override val contentDescription: String?,
            override val onClick: () -> Unit,
            override val enabled: Boolean = true,
            override val icon: ImageVector,
        ) : IconMenuItem

        /**
         * Has exactly the fields of ShownIfRoom, so only its type tells the two apart.
         */
        data class AlwaysShown(
            override val title: String,
            override val contentDescription: String?,
            override val onClick: () -> Unit,
            override val enabled: Boolean = true,
            override val icon: ImageVector,
        ) : IconMenuItem
    }
}
