/*
 * Works like the first-level adapter: the row at checkedPosition is blue, and a tap reports the
 * bean, moves the highlight and redraws. It also shows a fixed label instead of the name for any
 * bean whose categoryId is -1. checkedPosition starts at 0, so row 0 is highlighted until the user
 * taps another row.
 */
package com.braberel.manager.ui.inspection.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.inspection.bean.InspectFirstCategoryBean
import com.braberel.manager.ui.livingpayment.listener.BuildingRoomSelectListener

class InspectSecondCategoryAdapter : BaseQuickAdapter<InspectFirstCategoryBean>(R.layout.item_building_room_list, null) {
    var checkedPosition = 0
    var listener: BuildingRoomSelectListener? = null
    fun addItemClick(listener: BuildingRoomSelectListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, bean: InspectFirstCategoryBean) = holder.itemView.run {
        findViewById<TextView>(R.id.showText).setTextColor(
            if (checkedPosition == holder.adapterPosition) ContextCompat.getColor(context, R.color.main_tint_blue) else ContextCompat.getColor(
                context, R.color.action_back
            )
        )
        // Only the shown text changes here. The listener still receives the bean itself,
        // categoryId -1 included.
        if (bean.categoryId == -1) {
            findViewById<TextView>(R.id.showText).text = "全部"
        } else {
            findViewById<TextView>(R.id.showText).text = bean.name

        }
        findViewById<TextView>(R.id.showText).setOnClickListener {
            listener?.onBuildingSelected(bean)
            // The highlight follows the tapped row's adapter position, so a tap on row 2 makes it
            // blue and returns row 0 to the muted color.
            checkedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
