/*
 * Renders each supervision task as a card with its name, type and date range, and lists its
 * communities in a nested vertical list backed by a new SuperviseCommunityAdapter on every bind.
 * Community taps are routed by status: pending ones go to the to-do listener, completed ones to
 * the complete listener, and voided or expired ones are ignored. Both listeners are read at tap
 * time, so they can be set before or after data is loaded.
 */
package com.braberel.manager.ui.supervise.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean
import com.braberel.manager.ui.supervise.bean.SuperviseTaskBean
import com.belvabex.common.utils.safe

class SuperviseListAdapter : BaseQuickAdapter<SuperviseTaskBean>(R.layout.item_supervise_list ,null) {

    private var mListener: ((SuperviseCommunityBean) -> Unit)? = null
    private var mCompleteListener: ((SuperviseCommunityBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, bean: SuperviseTaskBean){
        holder ?: return

        holder.getView<TextView>(R.id.tv_task_name)
                .text = bean.taskName.safe()
        holder.getView<TextView>(R.id.tv_task_type)
                .text = bean.typeName.safe()
        holder.getView<TextView>(R.id.tv_task_deadline)
                .text = bean.beginDate.safe()+" ~ "+bean.endDate.safe()

        holder.getView<RecyclerView>(R.id.rv_target).apply {
            isFocusableInTouchMode = false
            layoutManager = LinearLayoutManager(mContext)
            // A fresh inner adapter per bind means a recycled card carries no rows or listener
            // from the task it showed before.
            val superviseCommunityAdapter = SuperviseCommunityAdapter(bean.communityList)
            adapter = superviseCommunityAdapter
            superviseCommunityAdapter.setOnCommunityItemClickListener {
                // Example: status "1" or null goes to the to-do listener, "2" goes to the complete
                // listener, and "3" or "4" does nothing.
                if (it.status!="2"&&it.status!="3"&&it.status!="4") {
                    mListener?.invoke(it)
                } else {
                    if (it.status=="2")  mCompleteListener?.invoke(it)
                }

            }

        }

    }

    fun setOnCommunityToDoClickListener(listener: ((SuperviseCommunityBean) -> Unit)?) {
        mListener = listener
    }
    fun setOnCommunityCompleteListener(listener: ((SuperviseCommunityBean) -> Unit)?) {
        mCompleteListener = listener
    }
}
