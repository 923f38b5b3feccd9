/*
 * Sends a notice urge to one owner. When the panel's outerBean is set, its houseId and userId are
 * added as strings next to noticeType 2 and passed to LivingPayHelper.estatesNotice, and success
 * refreshes the activity.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View

import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UrgeUserSendClickListener(internal val outer: UrgeUserPanel) : View.OnClickListener {

    override fun onClick(view: View) {
        val params = HashMap<String, String?>()
        params["noticeType"] = "2"
        val bean = this.outer.outerBean
        // Without a bean no request is made, but the tap is still tracked.
        if (bean != null) {
            params["houseId"] = bean.houseId.toString()
            params["userId"] = bean.userId.toString()
            LivingPayHelper.estatesNotice(this.outer.activity.mContext, params, UrgeUserRefreshCallback(this, params))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
