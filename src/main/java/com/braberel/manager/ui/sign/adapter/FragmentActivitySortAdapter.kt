/*
 * Shows sort options as a single-choice list in which the highlight follows a row position rather
 * than a bean value. The row at position selected gets the check icon and blue text, and all
 * others have no icon and black text. With the default of 0, the first row starts highlighted.
 */
package com.braberel.manager.ui.sign.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.sign.bean.ActivitySortBean
import kotlinx.android.synthetic.main.layout_sort_activity_itme.view.*

class FragmentActivitySortAdapter : BaseQuickAdapter<ActivitySortBean>(
    R.layout.layout_sort_activity_itme, null
) {
    // A public var with no refresh of its own; callers must rebind the rows after changing it.
    var selected = 0

    override fun convert(holder: BaseViewHolder, bean: ActivitySortBean) {
        holder.itemView.sort_by_acp_time.text = bean.activityName ?: ""
        // Compares against the holder's adapter position, so selected = 2 highlights the third
        // row. Both branches reset the icon and colour for recycled rows.
        if (selected == holder.adapterPosition) {
            holder.itemView.sort_by_acp_time_icon.visibility = View.VISIBLE
            holder.itemView.sort_by_acp_time.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.main_tint_blue
                )
            )
        } else {
            holder.itemView.sort_by_acp_time_icon.visibility = View.GONE
            holder.itemView.sort_by_acp_time.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.app_black
                )
            )
        }
    }
}
