/*
 * Binds check plans, showing each plan's name, period and status, with an inner list of its tasks.
 * A plan with status 1 gets gray text and the not-started icon, and any other status gets blue
 * text and the in-progress icon. The inner list is rebuilt on every bind from the plan's tasks of
 * status 1 or 2. Clicks on inner tasks are forwarded to the one listener set through
 * addOnSubItemClickListener.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckPlanBean
import com.braberel.manager.ui.check.bean.CheckTaskBean
import com.belvabex.common.utils.safe

class CheckTaskListAdapter : BaseQuickAdapter<CheckPlanBean>(R.layout.item_check_task_list, null) {
    /**
     * This is read when a nested task is clicked, so it can be set or replaced after rows are
     * bound.
     */
    private var mListener: ((CheckTaskBean) -> Unit)? = null

    override fun convert(viewHolder: BaseViewHolder?, checkPlanBean: CheckPlanBean) {
        if (viewHolder == null) {
            return
        }
        with(viewHolder) {
            setText(R.id.tv_task_name, checkPlanBean.planName.safe())
            setText(R.id.tv_task_deadline, checkPlanBean.period.safe())
            val taskStatus = getView<TextView>(R.id.tv_task_status)
            taskStatus.text = checkPlanBean.statusName.safe()
            val status = checkPlanBean.status
            // Only status exactly 1 takes the gray branch, and every other value falls through to
            // blue.
            val drawableId = if (status != 1) {
                taskStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                R.drawable.ic_task_going
            } else {
                taskStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                R.drawable.ic_task_no_start
            }
            taskStatus.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
            val rvTaskTargets = getView<RecyclerView>(R.id.rv_target)
            // Only tasks with status 1 or 2 are kept, so statuses [1, 3, 2] leave two rows. A null
            // taskList passes null straight through.
            val validTasks = checkPlanBean.taskList?.filter {
                it.status == 1 || it.status == 2
            }
            val taskTargetAdapter = CheckTaskSublistAdapter(validTasks)
            rvTaskTargets.adapter = taskTargetAdapter
            taskTargetAdapter.addOnItemClickListener {
                mListener?.invoke(it)
            }
        }
    }

    fun addOnSubItemClickListener(listener: ((CheckTaskBean) -> Unit)?) {
        this.mListener = listener
    }

}
