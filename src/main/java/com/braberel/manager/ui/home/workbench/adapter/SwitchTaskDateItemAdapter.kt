/*
 * Lists plain strings, one per row, and reports the tapped row's position to the listener given in
 * setOnItemClickListener.
 */
package com.braberel.manager.ui.home.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.belvabex.common.utils.clickWithTrigger

class SwitchTaskDateItemAdapter :
    BaseQuickAdapter<String>(R.layout.item_illegal_decoration_type_layout, null) {

    private var listener: ((position: Int) -> Unit)? = null
    override fun convert(holder: BaseViewHolder?, item: String) {
        holder?.run {
            setText(R.id.tv_content, item)
            itemView.clickWithTrigger {
                // layoutPosition is read at tap time rather than bind time, so it gives the row's
                // current place in the layout.
                listener?.invoke(holder.layoutPosition)
            }
        }
    }

    fun setOnItemClickListener(listener: ((position: Int) -> Unit)?) {
        this.listener = listener
    }
}
