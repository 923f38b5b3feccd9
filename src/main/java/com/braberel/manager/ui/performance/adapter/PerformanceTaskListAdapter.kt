/*
 * Binds each PerformanceTaskBean to a task list row, colouring the status text by its status code
 * before handing the bean to the data-binding layout.
 */
package com.braberel.manager.ui.performance.adapter

import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPerformanceTaskListBinding
import com.braberel.manager.ui.performance.bean.PerformanceTaskBean

class PerformanceTaskListAdapter : BaseBindingAdapter<PerformanceTaskBean, ItemPerformanceTaskListBinding>(R.layout.item_performance_task_list, null) {

    override fun convert(holder: BaseDataBindingHolder<ItemPerformanceTaskListBinding>?, item: PerformanceTaskBean) {
        // A missing holder or binding leaves the row untouched.
        val binding = holder?.bind ?: return
        val taskStatus = item.status
        // Only status 1 gets the blue tint; null and every other code fall to gray.
        if (taskStatus != null && taskStatus == 1) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
        }
        binding.bean = item
        // Runs the pending bindings now so the row shows this item's values before it is drawn,
        // not on a later frame.
        binding.executePendingBindings()
    }
}
