/*
 * Lists first-level category beans and draws the row at checkedPosition in blue and the others in
 * a muted color. Tapping a row's text reports its bean to the listener, moves checkedPosition to
 * that row and redraws the list. Because checkedPosition starts at 0, the first row is highlighted
 * before any tap.
 */
package com.braberel.manager.ui.inspection.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.inspection.bean.InspectFirstCategoryBean
import com.braberel.manager.ui.livingpayment.listener.BuildingRoomSelectListener

class InspectFirstCategoryAdapter : BaseQuickAdapter<InspectFirstCategoryBean>(R.layout.item_building_room_list, null) {
    var checkedPosition = 0
    var listener: BuildingRoomSelectListener? = null
    fun addItemClick(listener: BuildingRoomSelectListener?) {
        this.listener = listener
    }

    /**
     * The highlight is chosen by comparing positions, not beans, so it stays on the same index
     * when the data is replaced.
     */
    override fun convert(holder: BaseViewHolder, bean: InspectFirstCategoryBean) = holder.itemView.run {
        findViewById<TextView>(R.id.showText).setTextColor(
            if (checkedPosition == holder.adapterPosition) ContextCompat.getColor(context, R.color.main_tint_blue) else ContextCompat.getColor(
                context, R.color.action_back
            )
        )
        findViewById<TextView>(R.id.showText).text = bean.name
        findViewById<TextView>(R.id.showText).setOnClickListener {
            listener?.onBuildingSelected(bean)
            // The listener runs before checkedPosition moves, so anything it reads from this
            // adapter still shows the old highlight.
            checkedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
