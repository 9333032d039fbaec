/*
 * Lowercases each space-separated word and capitalizes its first letter: "hELLO wORLD" becomes
 * "Hello World".
 */
package com.belberel.android.core.util

import java.util.Locale

fun String.ucwords(): String = split(" ").joinToString(" ") {
    it.lowercase().replaceFirstChar { ch -> if (ch.isLowerCase()) ch.titlecase(Locale.ROOT) else ch.toString() }
}
