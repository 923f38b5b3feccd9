/*
 * Formatting, parsing and 1-based field accessors for Calendar, all using the device's default
 * locale.
 */
package com.braberel.manager.core.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Calendar.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this.time)

/**
 * body changes this calendar in place before it is formatted, so the caller's instance keeps those
 * changes.
 */
fun Calendar.format(pattern: String, body: Calendar.() -> Unit): String = body().run {
    format(pattern)
}

/**
 * Yields null instead of throwing when the text does not match the pattern.
 */
fun String.parseCalendar(pattern: String): Calendar? = SimpleDateFormat(pattern, Locale.getDefault()).run {
    runCatching {
        parse(this@parseCalendar).run {
            Calendar.getInstance().apply {
                time = this@run
            }
        }
    }.getOrNull()
}

var Calendar.year
    get() = get(Calendar.YEAR)
    set(value) {
        set(Calendar.YEAR, value)
    }

/**
 * Exposes months as 1 to 12: a stored MONTH of 0 reads as 1, and setting 12 stores 11.
 */
var Calendar.month
    get() = get(Calendar.MONTH) + 1
    set(value) {
        set(Calendar.MONTH, value - 1)
    }

var Calendar.dayOfMonth
    get() = get(Calendar.DAY_OF_MONTH)
    set(value) {
        set(Calendar.DAY_OF_MONTH, value)
    }
