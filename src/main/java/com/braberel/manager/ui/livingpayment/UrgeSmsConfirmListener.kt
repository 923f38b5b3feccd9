/*
 * Builds the request parameters for an SMS urge and starts the estates-notice request.
 * EstatesNoticeCallback receives the result and refreshes the activity through clickListener.host.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View

import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UrgeSmsConfirmListener(val clickListener: UrgeSmsClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        val params = HashMap<String, String>()
        params.put("noticeType", "1")
        // With no outerBean, no request is sent and only the click is tracked.
        clickListener.host.outerBean?.let {
            params.put("houseId", it.houseId.toString())
            params.put("userId", it.userId.toString())
            LivingPayHelper.estatesNotice(clickListener.host.activity.mContext, params, EstatesNoticeCallback(this, params))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
