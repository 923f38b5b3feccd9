/*
 * Shows second-level standard items with their name, a count in parentheses and an optional
 * history tag. A click on a row passes that row's first and second category ids to the one stored
 * listener, with both ids passed through safe first.
 */
package com.braberel.manager.ui.supervise.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.supervise.bean.SecondStandardBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * 二级标准项列表
 */
class SecondStandardAdapter : BaseQuickAdapter<SecondStandardBean>(
        R.layout.item_second_standard, null){

    private var mListener: ((firstId: String, secondId: String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, standardBean: SecondStandardBean) {
        holder?.run {
            getView<TextView>(R.id.tv_title).text = standardBean.secondCategoryName.safe()
            // The count is wrapped in parentheses, and "0/0" is the argument given to safe for it.
            getView<TextView>(R.id.tv_num).text = "(${standardBean.total.safe("0/0")})"
            getView<View>(R.id.tv_history_tag).visibility = if (standardBean.showHistoryTag) View.VISIBLE else View.GONE
        }
        // 条目点击
        holder?.itemView?.clickWithTrigger { mListener?.invoke(standardBean.firstCategoryId.safe(), standardBean.secondCategoryId.safe()) }
    }

    /**
     * Stores this lambda in place of any earlier one, and rows bound from then on call it.
     */
    fun setOnItemClickListener(listener:(firstStandardId: String, secondStandardId: String)-> Unit) {
        mListener = listener
    }
}
