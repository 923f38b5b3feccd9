/*
 * Binds partition beans through data binding and shows the check icon only on the row whose id
 * equals selectId. A null selectId matches only items whose id is null.
 */
package com.braberel.manager.ui.check.adapter

import android.view.View

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPartitionLayoutBinding
import com.braberel.manager.ui.check.bean.CheckPartitionBean

class PartitionSelectAdapter : BaseBindingAdapter<CheckPartitionBean, ItemPartitionLayoutBinding>(
    R.layout.item_partition_layout,
    null
) {

    private var selectId: String? = null

    override fun convert(
        holder: BaseDataBindingHolder<ItemPartitionLayoutBinding>?,
        item: CheckPartitionBean
    ) {
        holder?.bind?.let {
            it.ivCheck.visibility = if (item.id == selectId) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.bean = item
            it.executePendingBindings()
        }
    }

    /**
     * This only stores the id. The caller must notify the adapter afterwards, or rows already on
     * screen keep their old check icons.
     */
    fun setSelectId(id: String?) {
        selectId = id
    }
}
