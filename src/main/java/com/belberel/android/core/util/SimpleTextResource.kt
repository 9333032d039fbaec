/*
 * Holds a literal string as a TextResource that needs no resource lookup.
 */
package com.belberel.android.core.util

internal data class SimpleTextResource(val text: String) : TextResource()
