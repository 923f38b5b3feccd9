/*
 * Acts as the notice button's listener when notice pushing is not allowed, and only records the
 * click for analytics.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

object UrgeNoticeTrackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
