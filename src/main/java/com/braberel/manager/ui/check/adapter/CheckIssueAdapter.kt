/*
 * Binds each problem row with its address, its description and, only when a partition id is
 * present, a divider and the partition name; tapping the row hands its ProblemBean to the
 * registered listener.
 */
package com.braberel.manager.ui.check.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.ProblemBean
import com.belvabex.common.utils.clickWithTrigger

class CheckIssueAdapter(data: MutableList<ProblemBean>) : BaseQuickAdapter<ProblemBean>(R.layout.item_check_issue, data) {

    private var mListener: ((ProblemBean) -> Unit)? = null


    override fun convert(viewHodler: BaseViewHolder?, problemBean: ProblemBean) {
        viewHodler?.apply {
            setText(R.id.tv_date, problemBean.address)
            setText(R.id.tv_content, problemBean.problemDesc)

            // Visibility depends on partitionId, while the text below uses partitionName, so the
            // label is filled in even when it is hidden.
            setVisible(R.id.view_line, !TextUtils.isEmpty(problemBean.partitionId))
            setVisible(R.id.tv_person, !TextUtils.isEmpty(problemBean.partitionId))

            setText(R.id.tv_person, "所属分区：${problemBean.partitionName}")


            // The lambda reads mListener when tapped, so a listener registered after binding still
            // works.
            itemView.clickWithTrigger {
                mListener?.invoke(problemBean)
            }
        }
    }

    fun addOnItemClickListener(listener: ((ProblemBean) -> Unit)) {
        mListener = listener

    }
}
