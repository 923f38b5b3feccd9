/*
 * Binds WorkbenchApp items into the workbench app grid: the special "all" entry gets a fixed label
 * and a bundled icon, while ordinary entries show their model's title and an icon loaded from its
 * image URL.
 */
package com.braberel.manager.ui.home.workbench.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R

class WorkbenchCommonAppsAdapter(data: MutableList<WorkbenchApp>? = null) : BaseQuickAdapter<WorkbenchApp>(R.layout.home_recycle_item_workbench_app, data) {
    override fun convert(holder: BaseViewHolder, app: WorkbenchApp) {
        if (app.isAll()) {
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = "全部应用"
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.home_workbench_all_apps_icon)
        } else {
            // A non-"all" item whose appModel is null writes nothing into the holder, so the row
            // keeps whatever it last displayed.
            app.appModel?.let {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = it.title
                // The default module icon is shown while the image loads and also replaces it if
                // loading fails.
                Glide.with(mContext).load(it.imgUrl).placeholder(R.drawable.default_module_icon).error(R.drawable.default_module_icon).into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
            }
        }
    }
}
