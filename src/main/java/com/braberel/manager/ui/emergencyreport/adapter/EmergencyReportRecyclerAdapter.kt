/*
 * Binds one emergency report bean onto one row of the list layout. Status text and status colour
 * both come from ServiceOrderHelper, fed the same orderStats value. The type icon is loaded with
 * Glide, and the placeholder shows both while it loads and when loading fails. The on-scene badge
 * is styled from onTheScene. Null string fields become empty strings before they are shown or
 * formatted.
 */
package com.braberel.manager.ui.emergencyreport.adapter

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.emergencyreport.bean.EmergencyReportRecyclerBean
import com.braberel.manager.uitls.ServiceOrderHelper
import kotlinx.android.synthetic.main.emergency_report_recycler_item.view.*

class EmergencyReportRecyclerAdapter : BaseQuickAdapter<EmergencyReportRecyclerBean>(
    R.layout.emergency_report_recycler_item, null
) {

    // Called each time a row is bound. Rows are recycled, so every view set here must be set on
    // every call; that is why both badge branches set the background, the text colour and the
    // text.
    override fun convert(holder: BaseViewHolder, bean: EmergencyReportRecyclerBean) {
        val itemView = holder.itemView

        itemView.statusView.text = ServiceOrderHelper.getOrderStatusText(bean.orderStats ?: "")
        itemView.statusView.setTextColor(ServiceOrderHelper.getOrderStatusColor(mContext, bean.orderStats ?: ""))
        itemView.serialNumberView.text = mContext.getString(R.string.emergency_report_serial_number_format, bean.orderNo ?: "")
        // The error drawable matches the placeholder, so a failed load looks the same as one still
        // in progress.
        Glide.with(mContext).load(bean.emergencyThingsTypeIcon).placeholder(R.drawable.service_order_placeholder).error(R.drawable.service_order_placeholder)
            .into(itemView.serviceIconView)
        itemView.reportTypeNameView.text = bean.emergencyThingsType ?: ""
        itemView.reporterNameView.text = mContext.getString(R.string.emergency_report_reporter_format, bean.reportName ?: "")
        itemView.timeView.text = bean.caseRequestTime ?: ""
        // Only the exact string "1" counts as on scene. "0", null or any other value, such as "2",
        // takes the not-at-scene styling.
        if (bean.onTheScene == "1") {
            itemView.atTheSceneView.setBackgroundResource(R.drawable.emergency_report_at_the_scene_background)
            itemView.atTheSceneView.setTextColor(ContextCompat.getColor(mContext,R.color.emergency_report_at_the_scene_text))
            itemView.atTheSceneView.setText(R.string.emergency_report_at_the_scene)
        } else {
            itemView.atTheSceneView.setBackgroundResource(R.drawable.emergency_report_not_at_the_scene_background)
            itemView.atTheSceneView.setTextColor(ContextCompat.getColor(mContext,R.color.emergency_report_not_at_the_scene_text))
            itemView.atTheSceneView.setText(R.string.emergency_report_not_at_the_scene)
        }
    }

}
