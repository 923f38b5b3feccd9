/*
 * Shows one module as an icon and a title. Glide loads imgUrl into the icon view.
 */
package com.braberel.manager.ui.home.tools.adapter

import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemServiceLayoutBinding
import com.braberel.manager.model.entity.MainModelEntity

class ServiceAdapter :
    BaseBindingAdapter<MainModelEntity, ItemServiceLayoutBinding> {
    /**
     * dataList defaults to null and is passed straight to the base adapter.
     */
    constructor(dataList: List<MainModelEntity>? = null) : super(R.layout.item_service_layout, dataList)


    override fun convert(
        holder: BaseDataBindingHolder<ItemServiceLayoutBinding>?,
        item: MainModelEntity
    ) {
        holder?.bind?.let {
            // Placeholder and error use the same default icon, so the icon slot shows it while
            // loading and when the URL fails.
            Glide.with(mContext)
                .load(item.imgUrl)
                .placeholder(R.drawable.default_module_icon)
                .error(R.drawable.default_module_icon)
                .into(it.homeItem)
            it.homeItemTitle.text = item.title
        }
    }
}
