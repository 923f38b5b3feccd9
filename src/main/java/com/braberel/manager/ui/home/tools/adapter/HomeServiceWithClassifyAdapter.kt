/*
 * Shows each category as a name header over a four-column grid of its modules. Tapping a module
 * goes through AppItemClickUtils.navigateBaseOnIdentity. The "all services" view calls a callback
 * set by the host. Unlike ServiceWithClassifyAdapter, it shows moduleList without dropping any
 * code.
 */
package com.braberel.manager.ui.home.tools.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemHomeServiceClassifyLayoutBinding
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.uitls.jump.AppItemClickUtils
import com.belvabex.common.utils.clickWithTrigger

class HomeServiceWithClassifyAdapter :
    BaseBindingAdapter<AllAppsBean.AllApplicationBean, ItemHomeServiceClassifyLayoutBinding>(R.layout.item_home_service_classify_layout, null) {
    /**
     * Stays null until setOnJumpToToolsPageListener is called; until then the "all services" tap
     * does nothing.
     */
    private var mListener: (() -> Unit)? = null

    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeServiceClassifyLayoutBinding>?,
        item: AllAppsBean.AllApplicationBean
    ) {
        holder?.bind?.let {
            it.tvClassify.text = item.moduleName
            it.rvList.layoutManager = GridLayoutManager(mContext, 4)
            it.rvList.isNestedScrollingEnabled = false
            // A new inner adapter is made on every bind and is given item.moduleList directly.
            var mServiceAdapter = ServiceAdapter(item.moduleList)
            it.rvList.adapter = mServiceAdapter
            mServiceAdapter.setOnItemClickListener { mainModelEntity, _ ->
                AppItemClickUtils.navigateBaseOnIdentity(mContext, mainModelEntity)
            }

            it.tvAllService.clickWithTrigger {
                mListener?.invoke()
            }
        }
    }

    fun setOnJumpToToolsPageListener(listener: () -> Unit) {
        mListener = listener
    }


}
