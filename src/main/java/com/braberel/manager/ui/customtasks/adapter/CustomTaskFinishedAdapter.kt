/*
 * Lists finished custom tasks in a load-more list, showing the executor, the title, and the
 * planned and actual finish times.
 */
package com.braberel.manager.ui.customtasks.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.ui.customtasks.bean.CustomTaskBean

class CustomTaskFinishedAdapter(mContext: Context, recycler: RecyclerView)
    : BaseQuickLoadMoreAdapter<CustomTaskBean>(mContext, recycler,
        R.layout.item_custom_finshed) {

    override fun convert(holder: BaseViewHolder?, bean: CustomTaskBean?) {
        holder!!.setText(R.id.item_custom_executor, "执行人：${bean!!.executorName}")
        // The user type is stored as a string; a value that is missing or not a number counts as
        // 0.
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        // Project-type users who are not system admins see otherTaskName. Everyone else, including
        // admins of that type, sees taskName.
        if (UserTypeEnum.isProject(userType) && !LoginInfoManager.isSystemAdmin()) {
            holder.setText(R.id.item_custom_title, bean.otherTaskName)
        } else {
            holder.setText(R.id.item_custom_title, bean.taskName)
        }
        holder.setText(R.id.item_custom_planTime, "计划完成时间：${bean.planFinishTime}")
        holder.setText(R.id.item_custom_actualTime, "实际完成时间：${bean.realFinishTime}")
    }
}
