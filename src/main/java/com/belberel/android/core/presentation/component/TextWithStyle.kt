package com.belberel.android.core.presentation.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * A part of a text and the style it gets.
 */
data class TextWithStyle(val text: String, val style: TextStyle)

/**
 * The whole text, with the first occurrence of each part drawn in that part's style.
 */
fun textMultiStyle(text: String, textWithStyleList: List<TextWithStyle>): AnnotatedString =
    buildAnnotatedString {
        append(text)
        textWithStyleList.forEach { part ->
            val start = text.indexOf(part.text)
            if (part.text.isNotEmpty() && start >= 0) {
                addStyle(part.style.toSpanStyle(), start, start + part.text.length)
            }
        }
    }
