/*
 * Shows problem descriptions as a single-choice list with radio icons. Tapping a row stores that
 * bean as the selection and redraws every row, so only the chosen row shows the checked icon.
 * getSelectData returns the choice and stays null until a row is tapped.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.ProblemBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class ChooseProblemAdapter : BaseQuickAdapter<ProblemBean>(R.layout.item_choose_problem, null) {

    private var mSelectData: ProblemBean? = null

    override fun convert(helper: BaseViewHolder?, item: ProblemBean) {
        helper?.let {
            it.setText(R.id.tv_problem_desc, item.problemDesc.safe())
            val radioBtn = it.getView<ImageView>(R.id.iv_radio)
            radioBtn.setImageResource(
                if (item === mSelectData) {
                    R.drawable.ic_radio_button_checked_15dp
                } else {
                    R.drawable.ic_radio_button_unchecked_15dp
                }
            )
            it.itemView.clickWithTrigger {
                mSelectData = item
                notifyDataSetChanged()
            }
        }
    }

    fun getSelectData(): ProblemBean? {
        return mSelectData
    }
}
