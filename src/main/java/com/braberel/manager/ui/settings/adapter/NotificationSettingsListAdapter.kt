/*
 * Shows each NotificationSettingsListBean as a row with its type name and a check icon that
 * reflects its status.
 */
package com.braberel.manager.ui.settings.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.settings.bean.NotificationSettingsListBean

class NotificationSettingsListAdapter : BaseQuickAdapter<NotificationSettingsListBean>(R.layout.activity_notification_settings_list_item, null) {

    override fun convert(holder: BaseViewHolder, bean: NotificationSettingsListBean) {
        val statusTextLay = holder.itemView
        val statusText = statusTextLay.findViewById<TextView>(R.id.notification_settings_status_text)
        statusText.text = bean.typeName
        val showImg = statusTextLay.findViewById<ImageView>(R.id.show_check_img)
        // Only the exact status "1" shows the blue selected check; every other value shows the
        // unselected icon.
        showImg.setImageResource(if (bean.status == "1") R.drawable.common_check_select_blue else R.drawable.common_check_unselect)
    }
}
