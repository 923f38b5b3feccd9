/*
 * Shows service centers as a single-choice list of checked text rows. Each row is checked when its
 * roomId equals the remembered selection, and a tap stores that id, redraws every row and then
 * passes the tapped item to the caller.
 */
package com.braberel.manager.ui.report.adapter

import android.widget.CheckedTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.main.bean.ServiceCenterBean

class ReportSelectServiceCenterAdapter(private var selectedRoomId: String?, data: MutableList<ServiceCenterBean>?, private val onCheckedListener: (ServiceCenterBean?) -> Unit):
        BaseQuickAdapter<ServiceCenterBean>(R.layout.report_recycler_item_select_service_center,data) {
    override fun convert(holder: BaseViewHolder?, item: ServiceCenterBean?) {
        holder?.let { viewHolder ->
            val id = item?.roomId
            (viewHolder.itemView as CheckedTextView).text = item?.roomName ?: ""
            (viewHolder.itemView as CheckedTextView).isChecked = selectedRoomId == id
            viewHolder.itemView.setOnClickListener{
                selectedRoomId = id
                notifyDataSetChanged()
                onCheckedListener(item)
            }
        }
    }
}
