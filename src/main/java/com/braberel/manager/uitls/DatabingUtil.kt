/*
 * Extension shorthands over DataBindingUtil: bind a view that already exists, set an activity's
 * content from a layout, or inflate a layout id into a binding.
 */
package com.braberel.manager.uitls

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <T : ViewDataBinding> View.dataBind(): T? {
    return DataBindingUtil.bind<T>(this)
}

fun <T : ViewDataBinding> Activity.dataBind(resId: Int): T {
    return DataBindingUtil.setContentView<T>(this, resId)
}

// 接收者为布局id
fun <T : ViewDataBinding> Int.dataBind(
    inflater: LayoutInflater,
    viewGroup: ViewGroup? = null,
    attachToParent: Boolean = false
): T {
    // The Int receiver is the layout id; by default there is no parent and the view is not
    // attached.
    return DataBindingUtil.inflate<T>(inflater, this, viewGroup, attachToParent)
}
