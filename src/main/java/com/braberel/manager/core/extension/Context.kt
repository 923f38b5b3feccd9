/*
 * Context helpers for screen-relative sizes, for starting activities with optional extras and for
 * building Bundles inline.
 */
package com.braberel.manager.core.extension

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DimenRes
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

var CONTEXT_INNER_COMMON_KEY = "CONTEXT_INNER_COMMON_KEY"

fun Context.dimensionPixel(@DimenRes id: Int): Int {
    return resources.getDimensionPixelSize(id)
}


val Context.widthPixels
    get() = resources.displayMetrics.widthPixels

/**
 * Multiplies as Int before the float division and then truncates: a width of 1080 at 25 percent
 * gives 27000 / 100f = 270.
 */
fun Context.percentageScreenWidth(percent: Int): Int {
    return (widthPixels * percent / 100f).toInt()
}

/**
 * Extras are copied only when a bundle is given.
 */
fun <T : FragmentActivity> Context.start(activity: KClass<T>, bundle: Bundle? = null) {
    startActivity(Intent(this, activity.java).apply {
        bundle?.let { putExtras(it) }
    })
}


fun Bundle.extra(body: Bundle.() -> Unit): Bundle {
    body(this)
    return this
}
