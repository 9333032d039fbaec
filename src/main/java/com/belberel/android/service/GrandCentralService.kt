/*
 * Adds a rounding helper for Double values, used by service code.
 */
package com.belberel.android.service

import java.util.Locale

/**
 * Rounds half-up through text formatting, for example 3.14159 with 2 decimals gives "3.14", then
 * 3.14.
 */
fun Double.round(decimals: Int = 2): Double {
    // Locale.ROOT keeps '.' as decimal separator so toDouble() can parse it back
    return "%.${decimals}f".format(Locale.ROOT, this).toDouble()
}
