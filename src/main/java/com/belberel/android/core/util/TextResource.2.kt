package com.belberel.android.core.util

import android.content.res.Resources

/**
 * The when has no else branch, so adding a new TextResource subtype makes this fail to compile
 * until it is handled here.
 */
fun TextResource.asString(resources: Resources): String {
    return when (this) {
        is SimpleTextResource -> text
        is IdTextResource -> resources.getString(id, *args)
        is PluralTextResource -> resources.getQuantityString(pluralId, quantity)
    }
}
