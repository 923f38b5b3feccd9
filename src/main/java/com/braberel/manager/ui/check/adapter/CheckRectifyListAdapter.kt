/*
 * Renders one inspection-rectification task per row, showing its names, period, executor, three
 * counts and a coloured status. A tap on the whole row goes to one registered callback.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckRectifyBean
import com.belvabex.common.utils.clickWithTrigger

class CheckRectifyListAdapter : BaseQuickAdapter<CheckRectifyBean>(R.layout.item_check_rectify_list, null) {
    private var mListener: ((CheckRectifyBean) -> Unit)? = null

    override fun convert(viewHolder: BaseViewHolder?, checkRectifyBean: CheckRectifyBean) {
        if (viewHolder == null) return

        viewHolder.setText(R.id.tv_task_name, checkRectifyBean.inspectionTimes)
        viewHolder.setText(R.id.tv_task_deadline, checkRectifyBean.period)
        viewHolder.setText(R.id.tv_plan_belong, checkRectifyBean.planName)
        viewHolder.setText(R.id.tv_classify_belong, checkRectifyBean.taskCategory)
        viewHolder.setText(R.id.tv_operation_people, checkRectifyBean.executor)
        viewHolder.setText(R.id.rectify_issue_number, checkRectifyBean.problemCount)
        viewHolder.setText(R.id.have_resolved_number, checkRectifyBean.finishCount)
        viewHolder.setText(R.id.none_opinion_number, checkRectifyBean.unFinishCount)
        val mTvTaskStatus = viewHolder.getView<TextView>(R.id.tv_task_status)
        mTvTaskStatus.text = checkRectifyBean.statusName
        // Status "4" is tinted blue and every other status is gray; both branches set the colour
        // so a recycled row cannot keep the old tint.
        if ("4" == checkRectifyBean.status) {
            mTvTaskStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
        } else {
            mTvTaskStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
        }
        // The listener field is read at tap time, so a callback registered after binding still
        // gets taps.
        viewHolder.itemView.clickWithTrigger {
            if (mListener != null) {
                mListener!!.invoke(checkRectifyBean)
            }
        }
    }

    /**
     * This replaces any previous listener instead of adding a second one.
     */
    fun addOnItemClickListener(listener: (CheckRectifyBean) -> Unit) {
        mListener = listener
    }

}
