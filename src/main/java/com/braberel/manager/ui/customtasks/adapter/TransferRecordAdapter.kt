package com.braberel.manager.ui.customtasks.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter
import com.braberel.manager.ui.customtasks.bean.TransferRecordBean

/**
 * Lists transfer records, one row each, showing the transfer time and the user names on each side.
 */
class TransferRecordAdapter(mContext: Context, recycler: RecyclerView) :
    BaseQuickLoadMoreAdapter<TransferRecordBean>(mContext, recycler, R.layout.item_transfer_record) {
    /**
     * Both holder and bean are asserted non-null. Each field is copied into its TextView as is.
     */
    override fun convert(holder: BaseViewHolder?, bean: TransferRecordBean?) {
        holder!!.setText(R.id.item_transfer_time, bean!!.intime)
        holder.setText(R.id.item_transfer_fromUserName, bean.fromUserName)
        holder.setText(R.id.item_transfer_toUserName, bean.toUserName)
    }
}
