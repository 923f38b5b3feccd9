/*
 * Binds SuperviseReportBean rows through data binding. convert sets the rectify-result colour from
 * rectifyProgressCode (2 blue, 3 normal, anything else hint), the score image from
 * scoreBackground, and a blue or plain check icon from isSelect, then assigns the bean to the
 * binding.
 */
package com.braberel.manager.ui.supervise.adapter

import androidx.core.content.ContextCompat

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemSuperviseHistoryReportBinding
import com.braberel.manager.ui.supervise.bean.SuperviseReportBean

class HistoryReportAdapter: BaseBindingAdapter<SuperviseReportBean, ItemSuperviseHistoryReportBinding>(R.layout.item_supervise_history_report, null) {

    override fun convert(holder: BaseDataBindingHolder<ItemSuperviseHistoryReportBinding>?, item: SuperviseReportBean) {
        holder?.bind?.run {
            tvRectifyResult.setTextColor(ContextCompat.getColor(mContext, when (item.rectifyProgressCode) {
                2 -> R.color.main_tint_blue
                3 -> R.color.text_normal
                else -> R.color.text_hint
            }))
            ivReportScore.setImageResource(item.scoreBackground)
            icCheck.setImageResource(if (item.isSelect) R.drawable.common_check_select_blue else R.drawable.common_check_unselect)
            bean = item
            // Forces pending binding updates to run now, so a recycled row shows this item's
            // values at once rather than on a later frame.
            executePendingBindings()
        }
    }
}
