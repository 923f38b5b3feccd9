/*
 * Lists buildings and colours the chosen one by comparing each item's roomId with selectRoomId.
 * Before any choice, the row at position 0 is coloured instead. Tapping a row tells the listener,
 * stores that roomId and redraws every row so the old colour clears.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.model.bean.BuildingInfoBean
import com.braberel.manager.ui.livingpayment.listener.BuildingRoomSelectListener

class BuildingListAdapter : BaseQuickAdapter<BuildingInfoBean>(R.layout.item_building_room_list,null){
    var selectRoomId = ""
    var listener: BuildingRoomSelectListener? = null

    fun addItemClick(listener: BuildingRoomSelectListener) {
        this.listener = listener
    }
    override fun convert(helper: BaseViewHolder, item: BuildingInfoBean) {
        with(helper.itemView) {
            // With selectRoomId "" only position 0 is main_tint_blue. Once it is set, every item
            // with that roomId is blue and the rest use action_back.
            findViewById<TextView>(R.id.showText).setTextColor(if ((selectRoomId.isEmpty() && helper.layoutPosition == 0) || selectRoomId == item.roomId) ContextCompat.getColor(context, R.color.main_tint_blue) else ContextCompat.getColor(context, R.color.action_back))
            findViewById<TextView>(R.id.showText).text = item.blockBuildingName
            findViewById<TextView>(R.id.showText).setOnClickListener {
                // The listener runs before selectRoomId changes, so inside it selectRoomId still
                // holds the previous room.
                listener?.onBuildingSelected(item)
                selectRoomId = item.roomId
                notifyDataSetChanged()
            }
        }
    }

}
