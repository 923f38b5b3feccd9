/*
 * Handles a tap on the allowed SMS button by hiding the urge panel, then opening a dialog through
 * DialogManager. The dialog gets an UrgeSmsConfirmListener that holds this instance, so it can
 * later reach the host's activity and bean.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View
import android.widget.RelativeLayout

import com.braberel.manager.R
import com.braberel.manager.uitls.DialogManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UrgeSmsClickListener(val host: UrgeUserDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val urgeDialog = host.activity.findViewById<RelativeLayout>(R.id.urgeDialog)
        urgeDialog.visibility = View.GONE
        DialogManager.showBuider(host.activity.mContext, "将向业主发送催缴短信", "请注意发送次数，可能对业主产生打扰", null, UrgeSmsConfirmListener(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
