/*
 * Sends the bulk SMS urge. It builds a map with noticeType 1 plus the activity's
 * buildBaseRoomParams entries and passes it to LivingPayHelper.estatesNoticeAll. Because the base
 * entries are added after noticeType, a noticeType key among them would replace it.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View

import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UrgeMsgSendClickListener internal constructor(internal val outer: UrgeMsgClickListener) : View.OnClickListener {

    override fun onClick(view: View) {
        val params = HashMap<String, String?>()
        params["noticeType"] = "1"
        params.putAll(outer.outer.activity.buildBaseRoomParams())
        LivingPayHelper.estatesNoticeAll(outer.outer.activity.mContext, params, UrgeMsgRefreshCallback(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
