/*
 * Binds each PerformanceSecondStandardBean into an item_performance_second_standard row by handing
 * it to the generated binding, with no view logic of its own.
 */
package com.braberel.manager.ui.performance.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPerformanceSecondStandardBinding
import com.braberel.manager.ui.performance.bean.PerformanceSecondStandardBean

class PerformanceSecondStandardAdapter : BaseBindingAdapter<PerformanceSecondStandardBean, ItemPerformanceSecondStandardBinding>(R.layout.item_performance_second_standard, null) {
    override fun convert(holder: BaseDataBindingHolder<ItemPerformanceSecondStandardBinding>?, item: PerformanceSecondStandardBean) {
        holder?.let { viewHolder ->
            viewHolder.bind?.let { binding ->
                binding.bean = item
                // Runs the binding at once, so the recycled row is filled before it is laid out.
                binding.executePendingBindings()
            }
        }
    }

}
