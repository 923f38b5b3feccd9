/*
 * Renders selectable labels whose selection lives only in each bean's isSelect flag. setOptionData
 * pre-marks beans whose id is in the given list before loading them, taps flip a row's flag and
 * redraw every row, and getSelectData reads the flagged beans back.
 */
package com.braberel.manager.ui.visitowner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.visitowner.bean.VisitLabelBean
import com.braberel.manager.uitls.CustomToast

class VisitLabelItemAdapter : BaseQuickAdapter<VisitLabelBean>(R.layout.item_select_option_layout, null) {

    override fun convert(helper: BaseViewHolder?, item: VisitLabelBean) {
        helper?.apply {
            setText(R.id.tv_content, item.labelName)
            itemView.isSelected = item.isSelect
            itemView.setOnClickListener {
                // Only adding is capped: with 20 already selected, tapping an unselected row shows
                // a toast and stops, while deselecting still works.
                if (!item.isSelect && this@VisitLabelItemAdapter.data.filter { (it.isSelect) }.size >= 20) {
                    CustomToast.makeToast(mContext, "最多选择20个")
                    return@setOnClickListener
                }
                this@VisitLabelItemAdapter.data.forEachIndexed { index, visitLabelBean ->
                    if (index == layoutPosition) {
                        visitLabelBean.isSelect = !visitLabelBean.isSelect
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    fun getSelectData(): List<VisitLabelBean> {
        return data.filter { it.isSelect }
    }

    fun setOptionData(selectData: List<String>?, optionData: ArrayList<VisitLabelBean>?) {
        optionData?.forEach {
            selectData?.forEach loop@{ select ->
                if (select == it.id) {
                    it.isSelect = true
                    // return@loop ends just this lambda call, so the remaining ids are still
                    // compared.
                    return@loop
                }
            }
        }
        setNewData(optionData)
    }
}
