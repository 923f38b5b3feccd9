/*
 * Lists unfinished custom tasks in rows inside a horizontal scroll view, with a discard button
 * whose clicks go through the adapter's child-click listener.
 */
package com.braberel.manager.ui.customtasks.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskBean

import android.widget.HorizontalScrollView

class CustomTaskUnfinishedAdapter(mContext : Context, recycler : RecyclerView)
    : BaseQuickLoadMoreAdapter<CustomTaskBean>(mContext, recycler,
        R.layout.item_custom_unfinish) {

    /**
     * Holds the inverse of the value given to setCanDisCover. When true, row scrolling is blocked
     * and the title uses otherTaskName.
     */
    private var canDisCover = false

    /**
     *
     * 设置是否可以丢弃/转交
     */
    fun setCanDisCover(isCanDisCover: Boolean) {
        // Stored negated: setCanDisCover(true) sets canDisCover to false, which lets rows scroll.
        canDisCover = !isCanDisCover
    }

    override fun convert(holder: BaseViewHolder?, bean: CustomTaskBean?) {

        // Keeps each holder out of the recycle pool while it is set.
        holder!!.setIsRecyclable(false)
        // Returning true consumes every touch, so while canDisCover is true the row cannot be
        // scrolled.
        holder.getView<HorizontalScrollView>(R.id.scroll_item).setOnTouchListener { _, _ ->
            return@setOnTouchListener canDisCover
        }
        holder.addOnClickListener(R.id.discard)
        if (canDisCover) {
            holder.setText(R.id.item_custom_title, bean?.otherTaskName)
        } else {
            holder.setText(R.id.item_custom_title, bean?.taskName)
        }
        holder.setText(R.id.item_custom_executor, "执行人：${bean?.executorName}")
        holder.setText(R.id.item_custom_planTime, "计划完成时间：${bean?.planFinishTime}")
    }
}
