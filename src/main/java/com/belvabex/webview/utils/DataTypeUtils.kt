package com.belvabex.webview.utils

/**
 * Reads numbers that pages send as text.
 */
object DataTypeUtils {
    /** The whole number in the text, or 0 when there is none. */
    @JvmStatic
    fun toInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0
}
