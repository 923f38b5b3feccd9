/*
 * Shows second-level categories in a filter list with the same blue-on-selection rule as the
 * first-level filter. Each tap hands the bean to the BuildingRoomSelectListener, records the row
 * position and redraws the whole list. Position 0 counts as selected from the start, and the
 * position is not reset when new data is set.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean
import com.braberel.manager.ui.livingpayment.listener.BuildingRoomSelectListener

class FilterSecondCategoryAdapter : BaseQuickAdapter<CheckSecondCategoryBean>(R.layout.item_building_room_list, null) {
    /**
     * 当前选中的条目
     */
    var checkedPosition = 0
    var listener: BuildingRoomSelectListener? = null
    fun addItemClick(listener: BuildingRoomSelectListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, bean: CheckSecondCategoryBean) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.showText).setTextColor(if (checkedPosition == holder.adapterPosition)
                ContextCompat.getColor(context, R.color.main_tint_blue)
            else
                ContextCompat.getColor(context,  R.color.action_back))
            findViewById<TextView>(R.id.showText).text= bean.secondCategoryName
            findViewById<TextView>(R.id.showText).setOnClickListener {
                // The callback fires first, so code in it that reads checkedPosition sees the
                // earlier selection, not the tapped row.
                listener?.onBuildingSelected(bean)
                checkedPosition = holder.adapterPosition
                notifyDataSetChanged()
            }
        }
    }

}
