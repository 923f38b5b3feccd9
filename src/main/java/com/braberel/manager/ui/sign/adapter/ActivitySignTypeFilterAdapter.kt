/*
 * Shows menu types as a single-choice filter list. The row whose caseTypeId equals selectedType
 * gets the check icon and blue text. Every other row has no icon and black text. selectedType is a
 * public var, and this class does not refresh its rows when it changes, so callers must trigger a
 * rebind themselves.
 */
package com.braberel.manager.ui.sign.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.MenuTypeBean
import kotlinx.android.synthetic.main.layout_sort_activity_itme.view.*

class ActivitySignTypeFilterAdapter(selectedType: String) :
    BaseQuickAdapter<MenuTypeBean>(R.layout.layout_sort_activity_itme, null) {
    // Compared as a string with each caseTypeId; for example, "3" highlights only the row with
    // caseTypeId "3".
    var selectedType = selectedType
    override fun convert(holder: BaseViewHolder, bean: MenuTypeBean) {
        holder.itemView.apply {
            sort_by_acp_time.text = bean.caseTypeName
            if (selectedType == bean.caseTypeId) {
                sort_by_acp_time_icon.visible()
                sort_by_acp_time.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.main_tint_blue
                    )
                )
            } else {
                // Both branches set the icon and the colour, because recycled rows would otherwise
                // keep the highlight from an earlier binding.
                sort_by_acp_time_icon.gone()
                sort_by_acp_time.setTextColor(ContextCompat.getColor(context, R.color.app_black))
            }
        }
    }

}
