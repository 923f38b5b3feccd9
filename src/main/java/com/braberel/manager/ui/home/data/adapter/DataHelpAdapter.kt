/*
 * Adapts a list of DataHelpBean into rows built from the item_data_help layout, putting each item
 * into the row's binding as its bean.
 */
package com.braberel.manager.ui.home.data.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemDataHelpBinding
import com.braberel.manager.ui.home.data.bean.DataHelpBean

class DataHelpAdapter : BaseBindingAdapter<DataHelpBean, ItemDataHelpBinding>(R.layout.item_data_help, null) {
    override fun convert(holder: BaseDataBindingHolder<ItemDataHelpBinding>?, item: DataHelpBean) {
        holder?.let {
            it.bind?.let {
                it.bean = item
                // Applies the binding at once rather than on the next frame, so a recycled row
                // never briefly shows the previous item.
                it.executePendingBindings()
            }
        }
    }
}
