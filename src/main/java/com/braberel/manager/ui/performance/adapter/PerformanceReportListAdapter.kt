/*
 * Binds PerformanceReportBean rows through data binding, choosing the status text colour from the
 * numeric status before handing the bean to the layout.
 */
package com.braberel.manager.ui.performance.adapter

import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPerformanceReportListBinding
import com.braberel.manager.ui.performance.bean.PerformanceReportBean

class PerformanceReportListAdapter : BaseBindingAdapter<PerformanceReportBean, ItemPerformanceReportListBinding>(R.layout.item_performance_report_list, null) {
    override fun convert(holder: BaseDataBindingHolder<ItemPerformanceReportListBinding>?, item: PerformanceReportBean) {
        holder?.let { viewHolder ->
            viewHolder.bind?.let { binding ->
                when (item.status) {
                    1, 3 -> {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                    }
                    4 -> {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_red))
                    }
                    else -> {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                    }
                }
                binding.bean = item
                binding.executePendingBindings()
            }
        }
    }
}
