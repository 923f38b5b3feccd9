/*
 * Shows one plate number per row; when the item's safe() form is empty it shows the placeholder 暂无
 * in the hint colour, and otherwise the plate in the normal colour, with the text and the colour
 * both tested on the same condition.
 */
package com.braberel.manager.ui.visitowner.adapter

import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemCarNumberDetailLayoutBinding
import com.belvabex.common.utils.safe

/**
 * 车位车牌号详情适配器
 */
class VerifyCarNumberDetailAdapter : BaseBindingAdapter<String, ItemCarNumberDetailLayoutBinding>(R.layout.item_car_number_detail_layout, null) {

    override fun convert(holder: BaseDataBindingHolder<ItemCarNumberDetailLayoutBinding>?, item: String) {
        holder?.bind?.let {
            // An empty string is what VerifyParkingDetailAdapter passes when a parking space has
            // no plates, so this branch draws that space's placeholder row.
            it.tvCarNumber.text = if (item.safe().isEmpty()) {
                "暂无"
            } else {
                item
            }

            it.tvCarNumber.setTextColor(
                if (item.safe().isEmpty()) {
                    ContextCompat.getColor(mContext, R.color.text_hint)
                } else {
                    ContextCompat.getColor(mContext, R.color.text_normal)
                }
            )
        }
    }

}
