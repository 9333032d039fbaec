/*
 * String-resource text with format arguments. equals and hashCode compare args by content, because
 * a data class compares arrays by reference.
 */
package com.belberel.android.core.util

import androidx.annotation.StringRes

internal data class IdTextResource(
    @StringRes val id: Int,
    val args: Array<out Any> = arrayOf(),
) : TextResource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdTextResource) return false
        if (id != other.id) return false
        return args.contentEquals(other.args)
    }

    override fun hashCode(): Int = 31 * id.hashCode() + args.contentHashCode()
}
