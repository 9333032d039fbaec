/*
 * Text from a plurals resource chosen by quantity. Instances are equal when pluralId and quantity
 * both match, and hashCode is 31·pluralId + quantity.
 */
package com.belberel.android.core.util

import androidx.annotation.PluralsRes

internal data class PluralTextResource(
    @PluralsRes val pluralId: Int,
    val quantity: Int,
) : TextResource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluralTextResource) return false
        if (pluralId != other.pluralId) return false
        return quantity == other.quantity
    }

    override fun hashCode(): Int = 31 * pluralId.hashCode() + quantity.hashCode()
}
