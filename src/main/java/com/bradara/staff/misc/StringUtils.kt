/*
 * Text helpers: one capitalizes each space-separated word, the other strips accents, turning
 * "Café" into "Cafe".
 */
package com.bradara.staff.misc

import java.text.Normalizer
import java.util.Locale

fun String.upperCaseFirstOnly() =
    split(' ').joinToString(" ") { it.capitalize(Locale.getDefault()) }

fun String.normalize(): String {
    return Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
}
