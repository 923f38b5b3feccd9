/*
 * Sends the bulk notice urge: noticeType 2 plus the activity's buildBaseRoomParams entries go to
 * LivingPayHelper.estatesNoticeAll. Its UrgeNoticeClickListener must come from the one-key panel,
 * because outer.outer throws when that listener was built for a single owner.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View

import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UrgeNoticeSendClickListener internal constructor(internal val outer: UrgeNoticeClickListener) : View.OnClickListener {

    override fun onClick(view: View) {
        val params = HashMap<String, String?>()
        params["noticeType"] = "2"
        params.putAll(outer.outer.activity.buildBaseRoomParams())
        LivingPayHelper.estatesNoticeAll(outer.outer.activity.mContext, params, UrgeNoticeRefreshCallback(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
