/*
 * Wraps BaseQuickAdapter touch listeners so that a click reaches the Kotlin callback only after
 * its position is checked with Utils.isIndexInvalid against the adapter's current data size.
 */
package com.braberel.manager.core.extension

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.uitls.Utils

fun androidx.recyclerview.widget.RecyclerView.addOnItemClickListener(listener: (position: Int) -> Unit) {
    addOnItemTouchListener(object : OnItemClickListener() {
        override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
            // A null adapter or a null data list counts as size 0 for the check.
            val size = adapter?.run {
                data?.size ?: 0
            } ?: 0
            if (Utils.isIndexInvalid(position, size).not()) {
                listener(position)
            }
        }
    })
}

/**
 * The callback receives the clicked child's view id first, then its position.
 */
fun androidx.recyclerview.widget.RecyclerView.addOnItemChildClickListener(listener: (view: Int, position: Int) -> Unit) {
    addOnItemTouchListener(object : OnItemChildClickListener() {
        override fun SimpleOnItemChildClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
            val size = adapter?.run {
                data?.size ?: 0
            } ?: 0
            if (Utils.isIndexInvalid(position, size).not()) {
                // A null child view is reported with id 0.
                listener(view?.id ?: 0, position)
            }
        }
    })
}
