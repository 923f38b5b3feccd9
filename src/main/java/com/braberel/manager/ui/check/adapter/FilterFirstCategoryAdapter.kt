/*
 * Shows first-level categories in a filter list and colours the selected row blue, with the other
 * rows in the action_back colour. A tap reports the bean to the BuildingRoomSelectListener, then
 * stores the tapped position and redraws all rows. The selection is kept by position and starts at
 * 0, so the first row looks selected before any tap.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean
import com.braberel.manager.ui.livingpayment.listener.BuildingRoomSelectListener

class FilterFirstCategoryAdapter : BaseQuickAdapter<CheckFirstCategoryBean>(R.layout.item_building_room_list, null) {
    /**
     * 当前选中的条目
     */
    var checkedPosition = 0
    var listener: BuildingRoomSelectListener? = null
    fun addItemClick(listener: BuildingRoomSelectListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, bean: CheckFirstCategoryBean) {
        with(holder.itemView) {
            // The check uses position, not the bean, so after the data is replaced checkedPosition
            // can point at a different item unless the caller resets it.
            findViewById<TextView>(R.id.showText).setTextColor(if (checkedPosition == holder.adapterPosition)
                ContextCompat.getColor(context, R.color.main_tint_blue)
            else
                ContextCompat.getColor(context,  R.color.action_back))
            findViewById<TextView>(R.id.showText).text= bean.firstCategoryName
            findViewById<TextView>(R.id.showText).setOnClickListener {
                // The listener runs before checkedPosition is updated, so inside the callback
                // checkedPosition still holds the previously selected row.
                listener?.onBuildingSelected(bean)
                checkedPosition = holder.adapterPosition
                notifyDataSetChanged()
            }
        }
    }

}
