/*
 * Shows each CheckGuideItemBean as one item_check_guide row with its category name and check item
 * text.
 */
package com.braberel.manager.ui.check.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckGuideItemBean
import com.belvabex.common.utils.safe

class CheckGuideAdapter : BaseQuickAdapter<CheckGuideItemBean>(R.layout.item_check_guide, null) {

    override fun convert(helper: BaseViewHolder?, item: CheckGuideItemBean) {
        if (helper != null) {
            // safe() turns the nullable fields into text for setText; a null helper leaves the row
            // unbound.
            helper.setText(R.id.tv_category_name, item.categoryName.safe())
            helper.setText(R.id.tv_check_item, item.checkItem.safe())
        }
    }
}
