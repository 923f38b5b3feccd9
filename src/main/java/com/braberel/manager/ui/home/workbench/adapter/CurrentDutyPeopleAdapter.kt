/*
 * Binds each DutyPeopleBean to a data-binding row, loading the person's picture with Glide and
 * handing the bean to the layout's bean variable.
 */
package com.braberel.manager.ui.home.workbench.adapter

import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemCurrentDutyPeopleBinding
import com.braberel.manager.ui.home.workbench.bean.DutyPeopleBean

class CurrentDutyPeopleAdapter : BaseBindingAdapter<DutyPeopleBean, ItemCurrentDutyPeopleBinding>(
    R.layout.item_current_duty_people, null
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemCurrentDutyPeopleBinding>?,
        item: DutyPeopleBean
    ) {
        holder?.bind?.run {
            item.let {
                // The default head icon shows while loading and when userPic fails; dontAnimate
                // switches off Glide's transition.
                Glide.with(mContext)
                    .load(it.userPic)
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
