package com.belberel.android.core.util

/**
 * Text that is resolved later: literal text, a string id with format args, or a plural id with its
 * count.
 */
sealed class TextResource {

    companion object {
        fun fromText(text: String): TextResource {
            return SimpleTextResource(text)
        }

        fun fromStringId(id: Int, args: Array<Any> = arrayOf()): TextResource {
            return IdTextResource(id, args)
        }

        /**
         * pluralValue picks the plural form.
         */
        fun fromPlural(id: Int, pluralValue: Int): TextResource {
            return PluralTextResource(id, pluralValue)
        }
    }
}
