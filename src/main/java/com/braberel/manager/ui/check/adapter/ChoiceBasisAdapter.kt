/*
 * Fills each list row with a basis entry's name, type, detail and clause, and sets the checkbox
 * from the bean's isChecked flag. Taps on the row go to one callback that the screen registers.
 * The adapter never changes isChecked itself, so the caller must update the bean and refresh the
 * list before the checkbox changes.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.BasisBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * Des: 选择依据适配器
 */
class ChoiceBasisAdapter : BaseQuickAdapter<BasisBean>(R.layout.item_basis, null) {

    /**
     * Only one listener is kept, so each call to addOnItemClickListener replaces the one before
     * it.
     */
    private var mListener: ((basisBean: BasisBean) -> Unit)? = null

    override fun convert(viewHodler: BaseViewHolder?, basisBean: BasisBean) {
        viewHodler?.let {
            //标准名称
            it.setText(R.id.tv_standard_title, basisBean.standardName)
            //合格标准
            it.setText(R.id.tv_accord, basisBean.standardType)
            //标准明细
            it.setText(R.id.tv_avg_time, basisBean.standardContent)
            //标准条款
            it.setText(R.id.tv_score, basisBean.standardClause)
            //选择
            it.getView<CheckBox>(R.id.cb_choice).isChecked = basisBean.isChecked.safe()

            it.itemView.clickWithTrigger {
                mListener?.invoke(basisBean)
            }
        }
    }

    fun addOnItemClickListener(listener: ((basisBean: BasisBean) -> Unit)?) {
        mListener = listener
    }
}
