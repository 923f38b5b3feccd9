/*
 * Renders FAQ rows through data binding and numbers each question and answer from the row's
 * position in the list.
 */
package com.braberel.manager.ui.visitowner.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemVerifyFaqLayoutBinding
import com.braberel.manager.ui.visitowner.bean.VerifyFaqBean

class VerifyFaqAdapter : BaseBindingAdapter<VerifyFaqBean, ItemVerifyFaqLayoutBinding>(
    R.layout.item_verify_faq_layout,
    null,
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemVerifyFaqLayoutBinding>?,
        item: VerifyFaqBean
    ) {
        holder?.bind?.let {
            // layoutPosition is zero-based, so the first row reads Q1: and A1:; these labels come
            // from the position, not from the bean.
            it.tvIndexQ.text = "Q${holder.layoutPosition + 1}:"
            it.tvIndexA.text = "A${holder.layoutPosition + 1}:"
            it.bean = item
            // Applies the new bean at once so a recycled row does not briefly show the previous
            // item's text.
            it.executePendingBindings()
        }
    }

}
