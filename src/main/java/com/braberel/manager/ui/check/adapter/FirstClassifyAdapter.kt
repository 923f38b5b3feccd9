/*
 * Lists first-level categories by name, always hides the total counter, and marks the row
 * container selected from the bean's isChecked flag. A tap passes the row position and category id
 * to one registered callback. The adapter does not toggle isChecked, so the caller must update the
 * flags and refresh the list to move the highlight.
 */
package com.braberel.manager.ui.check.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * Des: 一级分类适配器
 */
class FirstClassifyAdapter : BaseQuickAdapter<CheckFirstCategoryBean>(R.layout.item_first_standard, null) {

    private var mListener: ((position: Int, firstId: String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, firstCategoryBean: CheckFirstCategoryBean) {
        holder?.let {
            it.getView<TextView>(R.id.tv_supervise_title).text = firstCategoryBean.firstCategoryName.safe()
            it.getView<TextView>(R.id.tv_total).visibility = View.GONE
            it.getView<ConstraintLayout>(R.id.cl_item).isSelected = firstCategoryBean.isChecked

            it.itemView.clickWithTrigger { _ ->
                mListener?.invoke(it.adapterPosition, firstCategoryBean.firstCategoryId)
            }
        }
    }

    fun setOnItemClickListener(listener: ((position: Int, firstId: String) -> Unit)?) {
        mListener = listener
    }

}
