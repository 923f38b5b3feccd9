/*
 * Binds each NewActionBean to one row of the new-actions list, showing its icon resource and its
 * name.
 */
package com.braberel.manager.ui.home.post.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.home.post.bean.NewActionBean

class NewActionsRecyclerAdapter :  BaseQuickAdapter<NewActionBean>(R.layout.home_new_actions_recycler_item, null){
    override fun convert(holder: BaseViewHolder, bean: NewActionBean) {
        // Each setter returns the holder, so the icon and title are set in one chained call.
        holder.setImageResource(R.id.iconView, bean.iconResId)
                .setText(com.braberel.manager.R.id.titleView, bean.name)
    }
}
