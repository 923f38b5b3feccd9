/*
 * Binds each PatrolPeopleBean to a data-binding row, loading the handler's picture from
 * dealUserPic with Glide and handing the bean to the layout's bean variable.
 */
package com.braberel.manager.ui.home.workbench.adapter

import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemCurrentPatrolPeopleBinding
import com.braberel.manager.ui.home.workbench.bean.PatrolPeopleBean

class CurrentPatrolPeopleAdapter :
    BaseBindingAdapter<PatrolPeopleBean, ItemCurrentPatrolPeopleBinding>(
        R.layout.item_current_patrol_people, null
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemCurrentPatrolPeopleBinding>?,
        item: PatrolPeopleBean
    ) {
        holder?.bind?.run {
            item.let {
                // The default head icon covers both loading and a failed load; dontAnimate
                // switches off Glide's transition.
                Glide.with(mContext)
                    .load(it.dealUserPic)
                    .placeholder(R.drawable.icon_security_head_default)
                    .error(R.drawable.icon_security_head_default)
                    .dontAnimate()
                    .into(iconHead)
                bean = it
            }
            // Applies the new bean at once, so the row is not drawn with the previous item's data.
            executePendingBindings()
        }
    }
}
