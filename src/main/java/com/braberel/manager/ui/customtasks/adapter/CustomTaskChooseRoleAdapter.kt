/*
 * Binds each role to the row layout's bean variable and applies the binding at once.
 */
package com.braberel.manager.ui.customtasks.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemCustomRoleLayoutBinding
import com.braberel.manager.ui.customtasks.bean.CustomRoleBean

class CustomTaskChooseRoleAdapter :
    BaseBindingAdapter<CustomRoleBean, ItemCustomRoleLayoutBinding>(R.layout.item_custom_role_layout, null) {

    /**
     * executePendingBindings pushes the new bean into the views now, instead of on the next frame.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemCustomRoleLayoutBinding>?, item: CustomRoleBean) {
        holder?.let {
            it.bind?.apply {
                bean = item
                executePendingBindings()
            }
        }
    }

}
