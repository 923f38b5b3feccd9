/*
 * Activity helpers that fetch activity-scoped ViewModels and configure them inline, plus a
 * navigation shortcut routed through UIHelper.
 */
package com.braberel.manager.core.extension

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braberel.manager.uitls.UIHelper
import kotlin.reflect.KClass

/**
 * Uses the default factory. get returns the instance already kept for this activity if there is
 * one, and body runs on it again on every call.
 */
inline fun <reified T : ViewModel> FragmentActivity.viewModel(body: T.() -> Unit): T {
    val vmp = ViewModelProvider(this)
    val vm = vmp.get(T::class.java)
    vm.body()
    return vm
}

inline fun <reified T : ViewModel> FragmentActivity.viewModel(factory: ViewModelProvider.Factory, body: T.() -> Unit): T {
    val vmp = ViewModelProvider(this,factory)
    val vm = vmp.get(T::class.java)
    vm.body()
    return vm
}

fun <T : FragmentActivity> FragmentActivity.start(activity: KClass<T>) {
    UIHelper.jump(this,
        Intent(this, activity.java)
    )
}
