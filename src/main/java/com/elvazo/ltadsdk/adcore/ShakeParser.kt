package com.elvazo.ltadsdk.adcore

import java.util.Locale

/** Text helpers for shake readings and stack-frame names. */
object ShakeParser {
    /** A numeric reading with two decimals, or null when it is not a number. */
    fun parse(value: String?): String? = value?.toDoubleOrNull()?.let { String.format(Locale.US, "%.2f", it) }

    fun matches(text: String, part: String): Boolean = text.contains(part)
}
