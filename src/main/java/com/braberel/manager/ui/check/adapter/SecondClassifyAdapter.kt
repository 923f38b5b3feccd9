/*
 * Lists second-level category names and, on a row tap, passes that category's id through safe() to
 * one registered callback. The adapter keeps no selection state.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * Des: 二级分类适配器
 */
class SecondClassifyAdapter :
    BaseQuickAdapter<CheckSecondCategoryBean>(R.layout.item_second_standard, null) {

    private var mListener: ((secondId: String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, secondCategoryBean: CheckSecondCategoryBean) {
        holder?.let {
            it.getView<TextView>(R.id.tv_supervise_title).text = secondCategoryBean.secondCategoryName.safe()
            it.itemView.clickWithTrigger {
                mListener?.invoke(secondCategoryBean.secondCategoryId.safe())
            }
        }
    }

    /**
     * A new listener replaces the old one, and passing null turns row taps into no-ops.
     */
    fun setOnItemClickListener(listener: ((secondId: String) -> Unit)?) {
        mListener = listener
    }
}
