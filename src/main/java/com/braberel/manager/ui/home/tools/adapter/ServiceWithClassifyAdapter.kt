/*
 * Shows each category as a name header over a four-column grid of its modules, leaving out the
 * module with code 3702050. This is the same exclusion the search screen applies. Taps go through
 * AppItemClickUtils.navigateBaseOnIdentity.
 */
package com.braberel.manager.ui.home.tools.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemServiceClassifyLayoutBinding
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.uitls.jump.AppItemClickUtils

class ServiceWithClassifyAdapter :
    BaseBindingAdapter<AllAppsBean.AllApplicationBean, ItemServiceClassifyLayoutBinding>(R.layout.item_service_classify_layout, null) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemServiceClassifyLayoutBinding>?,
        item: AllAppsBean.AllApplicationBean
    ) {
        holder?.bind?.let {
            it.tvClassify.text = item.moduleName;
            it.rvList.layoutManager = GridLayoutManager(mContext, 4)
            // Turned off so the inner grid does not take part in nested scrolling inside the outer
            // list.
            it.rvList.isNestedScrollingEnabled = false
            // filter builds a new list, so item.moduleList keeps the excluded module.
            var filterList = item.moduleList.filter { data -> "3702050" != data.code }.toMutableList()
            var mServiceAdapter = ServiceAdapter(filterList)
            it.rvList.adapter = mServiceAdapter
            mServiceAdapter.setOnItemClickListener { mainModelEntity, _ ->
                AppItemClickUtils.navigateBaseOnIdentity(mContext, mainModelEntity)
            }
        }
    }
}
