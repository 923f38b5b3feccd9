/*
 * Shows each room's unit-room name and colours the selected room blue. A tap tells the listener
 * set by addItemClick, stores that room's id and rebinds all rows, which moves the highlight.
 * Until the first tap, selectRoomId is empty and row 0 is the one coloured.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.model.bean.BuildingRoomBean
import com.braberel.manager.ui.livingpayment.listener.BuildingRoomSelectListener

/**
 * The rooms of the chosen building in the room filter; the chosen room is highlighted.
 */
class RoomListAdapter : BaseQuickAdapter<BuildingRoomBean>(R.layout.item_building_room_list, null) {
    /**
     * Empty until a room is tapped; after that, any row whose roomId equals it is highlighted.
     */
    var selectRoomId = ""
    var listener: BuildingRoomSelectListener? = null

    fun addItemClick(listener: BuildingRoomSelectListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: BuildingRoomBean) {
        with(helper.itemView) {
            // With no selection yet, the first row is highlighted as the default.
            findViewById<TextView>(R.id.showText).setTextColor(if ((selectRoomId.isEmpty() && helper.layoutPosition == 0) || selectRoomId == item.roomId) ContextCompat.getColor(context, R.color.main_tint_blue) else ContextCompat.getColor(context, R.color.action_back))
            findViewById<TextView>(R.id.showText).text = item.unitRoomName
            // The listener is told before selectRoomId changes, so while it runs the adapter still
            // holds the previous id.
            findViewById<TextView>(R.id.showText).setOnClickListener {
                listener?.onBuildingSelected(item)
                selectRoomId = item.roomId
                notifyDataSetChanged()
            }
        }
    }
}
