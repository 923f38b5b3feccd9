/*
 * Fills each workbench task row with the task's title and its remaining and finished counts, then
 * rebuilds the row's tag strip from the task's labels. One tag is inflated per non-empty label
 * into the ll_tags container, with the layout chosen by styleType, and every tag after the first
 * is pushed right by a small margin.
 */
package com.braberel.manager.ui.home.workbench.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.dimensionPixel
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask

class WorkbenchTasksAdapter(data: MutableList<WorkbenchTask>? = null) : BaseQuickAdapter<WorkbenchTask>(R.layout.home_recycle_item_workbench_task, data) {
    override fun convert(holder: BaseViewHolder, task: WorkbenchTask) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tv_task_name).text = task.title
            findViewById<TextView>(R.id.tv_remainder).text = task.surplusCount
            findViewById<TextView>(R.id.tv_finished).text = task.finishCount
            // Rows are recycled, so clearing first stops tags from a previously bound task from
            // staying and new ones piling up after them.
            findViewById<LinearLayout>(R.id.ll_tags).removeAllViews()
            // Empty labels are dropped before indexing, so index counts only shown tags; a null
            // label list leaves the strip empty.
            task.label?.filter {
                it.text.isNotEmpty()
            }?.forEachIndexed { index, workbenchTaskLabel ->
                val layoutId = if (workbenchTaskLabel.styleType == "1") { R.layout.home_layout_workbench_task_alert_tag } else { R.layout.home_layout_workbench_task_normal_tag }
                val tag = findViewById<LinearLayout>(R.id.ll_tags).inflate(layoutId) as TextView
                tag.text = workbenchTaskLabel.text
                // For three tags the left margins come out as the layout's own, then small, then
                // small.
                if (index > 0) {
                    val params = tag.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(context.dimensionPixel(R.dimen.margin_small), params.topMargin, params.rightMargin, params.bottomMargin)
                }
                findViewById<LinearLayout>(R.id.ll_tags).addView(tag)
            }
        }

    }

}
