/*
 * Fragment and FragmentManager helpers for fragment-scoped ViewModels, one-line fragment
 * replacement transactions, animated activity launches and argument bundles.
 */
package com.braberel.manager.core.extension

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braberel.manager.R
import kotlin.reflect.KClass

/**
 * Scoped to this fragment rather than to its activity.
 */
inline fun <reified T : ViewModel> Fragment.viewModel(body: T.() -> Unit): T {
    val vmp = ViewModelProvider(this)
    val vm = vmp.get(T::class.java)
    vm.body()
    return vm
}

inline fun <reified T : ViewModel> Fragment.viewModel(factory: ViewModelProvider.Factory, body: T.() -> Unit): T {
    val vmp = ViewModelProvider(this,factory)
    val vm = vmp.get(T::class.java)
    vm.body()
    return vm
}

/**
 * func must return the transaction it was given, because commit is called on its result. commit
 * schedules the change asynchronously.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) = beginTransaction().func().commit()
fun FragmentManager.replace(@IdRes containerViewId: Int, fragment: Fragment) { inTransaction { replace(containerViewId, fragment) } }


/**
 * Requires the fragment to be attached to a FragmentActivity so that the cast for the slide
 * animation succeeds.
 */
fun <T : FragmentActivity> Fragment.start(activity: KClass<T>) {
    startActivity(Intent(context, activity.java))
    (context as FragmentActivity).overridePendingTransition(
        R.anim.left_in,
        R.anim.left_out
    )
}

fun FragmentActivity.replaceFragment(@IdRes containerViewId: Int, fragment: Fragment) { supportFragmentManager.replace(containerViewId, fragment) }


fun Fragment.args(body: Bundle.() -> Unit) {
    arguments = Bundle().apply {
        body()
    }
}

/**
 * Replaces any existing arguments, like args does, but returns the fragment so it can be built and
 * configured in one expression.
 */
fun <T : Fragment> T.applyArgs(body: Bundle.() -> Unit): T {
    arguments = Bundle().apply {
        body()
    }
    return this
}
