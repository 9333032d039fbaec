/*
 * Describes user-facing text as a literal, a string id with format arguments, or a plural id with
 * a count. asString turns it into a String only once Resources are supplied. Because the class is
 * sealed, the when needs no else branch.
 */
package com.belberel.android.core.util

import android.content.res.Resources

sealed class TextResource {

    companion object {
        fun fromText(text: String): TextResource {
            return SimpleTextResource(text)
        }

        fun fromStringId(id: Int, args: Array<Any> = arrayOf()): TextResource {
            return IdTextResource(id, args)
        }

        fun fromPlural(id: Int, pluralValue: Int): TextResource {
            return PluralTextResource(id, pluralValue)
        }
    }
}

fun TextResource.asString(resources: Resources): String {
    return when (this) {
        is SimpleTextResource -> text
        is IdTextResource -> resources.getString(id, *args)
        is PluralTextResource -> resources.getQuantityString(pluralId, quantity)
    }
}
