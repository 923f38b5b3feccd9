/*
 * View extensions set visibility, inflate child layouts and turn clicks into throttled Rx streams.
 */
package com.braberel.manager.core.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * With attachToRoot false the parent only supplies layout params and the inflated view is
 * returned; with true, LayoutInflater returns this group instead.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

// Rx
fun View.clicks(): Observable<Any> {
    // Within each 500 ms window only the first click passes, and later ones are dropped.
    return RxView.clicks(this)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
}

/**
 * The caller must keep and dispose the returned Disposable to stop the listener.
 */
fun View.throttleFirstClick(listener: () -> Unit): Disposable {
    return RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { listener() }
}
