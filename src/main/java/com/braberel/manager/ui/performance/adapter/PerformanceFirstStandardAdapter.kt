/*
 * Binds each PerformanceFirstStandardBean into an item_performance_first_standard row through data
 * binding, and shows the bean's checked flag as the row container's selected state.
 */
package com.braberel.manager.ui.performance.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPerformanceFirstStandardBinding
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean

class PerformanceFirstStandardAdapter : BaseBindingAdapter<PerformanceFirstStandardBean, ItemPerformanceFirstStandardBinding>(R.layout.item_performance_first_standard, null) {
    override fun convert(holder: BaseDataBindingHolder<ItemPerformanceFirstStandardBinding>?, item: PerformanceFirstStandardBean) {
        holder?.let { viewHolder ->
            viewHolder.bind?.let { binding ->
                binding.clItem.isSelected = item.isChecked
                binding.bean = item
                binding.executePendingBindings()
            }
        }
    }

}
