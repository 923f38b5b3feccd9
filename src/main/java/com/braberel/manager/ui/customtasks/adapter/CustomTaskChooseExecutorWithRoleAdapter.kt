/*
 * Binds executor rows through data binding, showing the check mark only on the row whose id equals
 * the stored selection.
 */
package com.braberel.manager.ui.customtasks.adapter

import android.view.View

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemCustomExecutorWithRoleLayoutBinding
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean

class CustomTaskChooseExecutorWithRoleAdapter :
    BaseBindingAdapter<CustomTaskExecutorBean, ItemCustomExecutorWithRoleLayoutBinding>(
        R.layout.item_custom_executor_with_role_layout, null
    ) {

    /**
     * Null means that no row shows a check mark.
     */
    private var mSelectedId: String? = null

    override fun convert(
        holder: BaseDataBindingHolder<ItemCustomExecutorWithRoleLayoutBinding>?,
        item: CustomTaskExecutorBean
    ) {
        holder?.let {
            it.bind?.apply {
                ivChecked.visibility = if (item.id == mSelectedId) View.VISIBLE else View.GONE
                bean = item
                executePendingBindings()
            }
        }
    }

    /**
     * Only stores the id. Rows already on screen change only when they are bound again.
     */
    fun setSelectedId(executorId: String?) {
        this.mSelectedId = executorId
    }
}
