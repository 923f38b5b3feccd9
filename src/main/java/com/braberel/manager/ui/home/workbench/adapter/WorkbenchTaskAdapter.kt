/*
 * Binds each WorkbenchTask row: the icon comes from fixed plan drawables for the tomorrow, week
 * and month types, or from item.url for any other type. A row of label tags is then rebuilt from
 * scratch, styled by styleType, and hidden when no tag has text. Finally the task goes to the
 * binding's bean variable and is applied at once.
 */
package com.braberel.manager.ui.home.workbench.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.core.extension.dimensionPixel
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.databinding.ItemWorkbenchTaskBinding
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.uitls.Constant

class WorkbenchTaskAdapter : BaseBindingAdapter<WorkbenchTask, ItemWorkbenchTaskBinding>(
    R.layout.item_workbench_task, null
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemWorkbenchTaskBinding>?,
        item: WorkbenchTask
    ) {
        holder?.bind?.run {
            when (item.type) {
                Constant.tomorrowType -> {
                    Glide.with(mContext).load(R.drawable.workbench_day_plan).into(ivIcon)
                }
                Constant.weekType -> {
                    Glide.with(mContext).load(R.drawable.workbench_week_plan).into(ivIcon)
                }
                Constant.monthType -> {
                    Glide.with(mContext).load(R.drawable.workbench__month_plan).into(ivIcon)
                }
                else -> {
                    // For any other type the placeholder shows while loading and stays when the
                    // url fails.
                    Glide.with(mContext).load(item.url)
                        .placeholder(R.drawable.icon_home_task_placeholder)
                        .error(R.drawable.icon_home_task_placeholder).into(ivIcon)
                }
            }
            // A recycled row still holds the previous task's tags, so the container is emptied
            // before new ones are added.
            llTags.removeAllViews()
            // Labels with empty text are dropped before indexing, so index counts only tags that
            // are actually added.
            item.label?.filter {
                it.text.isNotEmpty()
            }?.forEachIndexed { index, it ->
                //1为异常
                val tags = if (it.styleType == "1") {
                    llTags.inflate(R.layout.home_layout_workbench_task_alert_tag) as TextView
                } else {
                    llTags.inflate(R.layout.home_layout_workbench_task_normal_tag) as TextView
                }
                tags.text = it.text
                // Only tags after the first get a left gap of margin_small, keeping the other
                // margins; for labels "", "A", "B", A gets no gap and B gets one.
                if (index > 0) {
                    val layoutParams = tags.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(
                        mContext.dimensionPixel(R.dimen.margin_small),
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                    )
                }
                llTags.addView(tags)
            }
            // A null label list, or one whose texts are all empty, leaves childCount at 0 and
            // collapses the tag row.
            llTags.visibility = if (llTags.childCount > 0) View.VISIBLE else View.GONE
            bean = item
            executePendingBindings()
        }

    }
}
