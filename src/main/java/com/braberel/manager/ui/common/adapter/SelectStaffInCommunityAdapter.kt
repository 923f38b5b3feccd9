/*
 * Shows community staff as a single-choice list of CheckedTextView rows; a row is checked when its
 * userId equals the held selectedStaffId, and tapping one replaces that id and redraws every row.
 */
package com.braberel.manager.ui.common.adapter

import android.widget.CheckedTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.common.bean.CommunityStaff

class SelectStaffInCommunityAdapter(private var selectedStaffId: String?) : BaseQuickAdapter<CommunityStaff>(R.layout.common_recycler_item_select_staff_in_community, null) {

    fun getSelectedStaff(): CommunityStaff? = data?.firstOrNull {
        selectedStaffId != null && it.userId == selectedStaffId
    }

    override fun convert(holder: BaseViewHolder?, item: CommunityStaff?) {
        holder?.itemView?.apply {
            this as CheckedTextView
            text = item?.userName ?: ""
            // The null check keeps a missing selection from matching a staff entry whose userId is
            // also null.
            isChecked = selectedStaffId != null && selectedStaffId == item?.userId
            setOnClickListener {
                selectedStaffId = item?.userId
                notifyDataSetChanged()
            }
        }
    }
}
