/*
 * Lists owner phone numbers through data binding. Tapping a row's delete icon builds a
 * confirmation dialog, and only the 确认删除 button removes the row from this adapter's data.
 */
package com.braberel.manager.ui.visitowner.adapter

import android.graphics.Typeface
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPhoneLayoutBinding
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerPhoneBean
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.clickWithTrigger

class VerifyPhoneAdapter : BaseBindingAdapter<VerifyOwnerPhoneBean, ItemPhoneLayoutBinding>(
    R.layout.item_phone_layout,
    null,
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemPhoneLayoutBinding>?,
        item: VerifyOwnerPhoneBean
    ) {
        holder?.bind?.let {
            it.ivDelete.clickWithTrigger {
                // The position is read when 确认删除 is tapped rather than when the dialog is built,
                // so it matches the row's place at that moment.
                CustomNormalDialog(mContext)
                    .setMessage("是否确认删除手机号？")
                    .setNegativeButton(
                        text = "取消删除",
                        textColor = R.color.color_black1,
                        typeface = Typeface.DEFAULT
                    ).setPositiveButton("确认删除") { remove(holder.layoutPosition) }
            }
            it.bean = item
            it.executePendingBindings()
        }
    }

}
