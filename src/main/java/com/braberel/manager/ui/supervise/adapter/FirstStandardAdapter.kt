/*
 * Renders first-level standard rows: the category name, a parenthesised total that falls back to
 * "0/0", a selected state on the row container taken from isChecked, and a history tag shown only
 * when showHistoryTag is true. Row clicks pass through clickWithTrigger to the single lambda
 * registered with setOnItemClickListener, which receives the position and firstCategoryId.
 */
package com.braberel.manager.ui.supervise.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.supervise.bean.FirstStandardBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * 一级标准列表适配器
 */
class FirstStandardAdapter : BaseQuickAdapter<FirstStandardBean>(R.layout.item_first_standard, null) {
    private var mListener: ((position: Int, id: String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, standardData: FirstStandardBean) {
        helper?.let { holder ->
            //一级标准适配器
            holder.getView<TextView>(R.id.tv_excutor).apply {
                text = standardData.firstCategoryName.safe()
            }

            holder.getView<TextView>(R.id.tv_total).apply {
                text = "(${standardData.total.safe("0/0")})"
            }

            holder.getView<ConstraintLayout>(R.id.cl_item).apply {
                isSelected = standardData.isChecked
            }

            holder.getView<View>(R.id.tv_history_tag).visibility = if (standardData.showHistoryTag) View.VISIBLE else View.GONE

            holder.itemView.clickWithTrigger {
                // Position and listener are both read when the click happens, not at bind time, so
                // later list changes or a listener set after binding still apply.
                mListener?.invoke(holder.adapterPosition, standardData.firstCategoryId)
            }
        }
    }

    fun setOnItemClickListener(listener: ((position: Int, id: String) -> Unit)?) {
        mListener = listener
    }
}
