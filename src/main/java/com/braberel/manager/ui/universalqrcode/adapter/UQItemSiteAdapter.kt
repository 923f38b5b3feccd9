/*
 * Lists sites: each row shows the place name and all of its schedule times, one per line, and a
 * tap hands the row's bean to the listener set through setOnItemClickListener.
 */
package com.braberel.manager.ui.universalqrcode.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.universalqrcode.bean.UQItemSiteBean
import com.belvabex.common.utils.clickWithTrigger

/**
 * 指定 场地
 *
 */
class UQItemSiteAdapter() :
    BaseQuickAdapter<UQItemSiteBean>(R.layout.universal_site_reverse_item_layout, null) {

    private var listener: ((UQItemSiteBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, item: UQItemSiteBean) {
        holder?.apply {
            this.setText(R.id.tv_site_name, item.placeName)
            // The schedule entries are joined with newlines, e.g. "08:00-09:00" and "09:00-10:00"
            // become two lines; an empty scheduleList gives empty text.
            this.setText(
                R.id.tv_time,
                item.scheduleList.joinToString(separator = "\n") { it.scheduleTime })

            // The handler is set again on every bind and captures the current item, so a recycled
            // row reports its present bean.
            itemView.clickWithTrigger() {
                listener?.invoke(item)
            }
        }
    }

    fun setOnItemClickListener(listener: ((UQItemSiteBean) -> Unit)?) {
        this.listener = listener
    }
}
