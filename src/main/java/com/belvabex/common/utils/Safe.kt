package com.belvabex.common.utils

/*
 * Plain-call forms of the safe() extensions in CommonExtend.kt: safe(value) gives the value, or
 * the default when it is null. They live in their own file because each would have the same JVM
 * signature as the extension of its type.
 */

fun safe(value: String?, default: String = ""): String = value ?: default

fun safe(value: Int?, default: Int = 0): Int = value ?: default

fun safe(value: Long?, default: Long = 0L): Long = value ?: default

fun safe(value: Boolean?, default: Boolean = false): Boolean = value ?: default

fun safe(value: Float?, default: Float = 0f): Float = value ?: default

fun safe(value: Double?, default: Double = 0.0): Double = value ?: default
