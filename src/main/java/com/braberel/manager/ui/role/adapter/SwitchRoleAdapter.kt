/*
 * Binds role rows for a role-switching list and finds which loaded role is marked current. Each
 * row's checkbox is ticked when isCurrent equals 1, and getSelectBean scans the adapter data for
 * the first such entry.
 */
package com.braberel.manager.ui.role.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemSwitchRoleBinding
import com.braberel.manager.ui.role.bean.SwitchRoleBean
import com.belvabex.common.utils.safe

class SwitchRoleAdapter :
        BaseBindingAdapter<SwitchRoleBean, ItemSwitchRoleBinding>(R.layout.item_switch_role, null) {
    override fun convert(holder: BaseDataBindingHolder<ItemSwitchRoleBinding>?, item: SwitchRoleBean) {
        holder?.bind?.run {
            // safe() supplies the value that is compared; only the value 1 ticks the box.
            check.isChecked = 1 == item.isCurrent.safe()
            // The label is roleName alone when positionName is null or empty, otherwise roleName
            // and positionName joined by a dash, e.g. "A" and "B" give "A-B".
            tvRoleName.text = if (item.positionName.isNullOrEmpty()) {
                item.roleName
            } else {
                item.roleName + "-" + item.positionName
            }
            bean = item
            executePendingBindings()
        }
    }

    /**
     * Returns the first item whose isCurrent converts to 1 through toInt(). Items with a null
     * isCurrent are skipped, and null is returned when nothing matches or the data is empty.
     */
    fun getSelectBean(): SwitchRoleBean? {
        data.forEach { bean ->
            bean.isCurrent?.let {
                if (1 == it.toInt()) {
                    return bean
                }
            }
        }
        return null
    }
}
