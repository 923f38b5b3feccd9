package com.braberel.manager.ui.livingpayment

import android.view.View
import android.widget.RelativeLayout

import com.braberel.manager.R
import com.braberel.manager.uitls.DialogManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/*** 点击通知
 */
class UrgeNoticeClickListener(val host: UrgeUserDialog) : View.OnClickListener {

    /**
     * Hides the urge panel first, then shows the confirmation dialog, which continues through
     * UrgeNoticeConfirmListener.
     */
    override fun onClick(v: View?) {
        val urgeDialog = host.activity.findViewById<RelativeLayout>(R.id.urgeDialog)
        urgeDialog.visibility = View.GONE
        DialogManager.showBuider(host.activity.mContext, "将向业主发送催缴通知", "请注意发送次数，可能对业主产生打扰", null, UrgeNoticeConfirmListener(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
