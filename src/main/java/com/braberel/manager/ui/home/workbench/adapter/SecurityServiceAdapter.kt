/*
 * Renders each MainModelEntity as a service tile with its title and a drawable resource, and
 * forwards taps on the whole row to one listener set through setOnItemClickListener.
 */
package com.braberel.manager.ui.home.workbench.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.model.entity.MainModelEntity
import com.belvabex.common.utils.clickWithTrigger

class SecurityServiceAdapter(): BaseQuickAdapter<MainModelEntity>(R.layout.item_security_service_layout, null){

    private var mListener: ((MainModelEntity) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, bean: MainModelEntity) {
        helper?.run {
            setText(R.id.tv_service_name, bean.title)
            getView<ImageView>(R.id.iv_service_logo).setImageResource(bean.resourceStr)
            // A new click handler replaces the old one on every bind, so a tapped row reports the
            // bean last bound to it.
            helper.convertView.clickWithTrigger {
                mListener?.invoke(bean)
            }
        }
    }

    fun setOnItemClickListener(listener: ((MainModelEntity) -> Unit)?) {
        // Passing null makes taps report nothing.
        mListener = listener
    }
}
