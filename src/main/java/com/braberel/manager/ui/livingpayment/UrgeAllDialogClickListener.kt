/*
 * Opens the one-key urge panel when the activity's canOneKeyUrge check passes; otherwise it shows
 * a toast asking the user to filter first. Opening the panel resets it. Both option titles turn
 * color_black1, their description lines are hidden, and new UrgeMsgClickListener and
 * UrgeNoticeClickListener instances are attached to the two option buttons. Those listeners reach
 * the activity through this object, so it sits at the root of the urge chain.
 */
package com.braberel.manager.ui.livingpayment

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.braberel.manager.R
import com.braberel.manager.uitls.CustomToast
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UrgeAllDialogClickListener internal constructor(internal val activity: LivingPaymentMainNewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.canOneKeyUrge()) {
            val layout = activity.findViewById<View>(R.id.urgeDialog) as RelativeLayout
            layout.visibility = View.VISIBLE
            val urgeNotice = activity.findViewById<View>(R.id.urgeNotice) as TextView
            urgeNotice.setTextColor(ContextCompat.getColor(activity.mContext, R.color.color_black1))
            val urgeNoticeDes = activity.findViewById<View>(R.id.urgeNoticeDes) as TextView
            urgeNoticeDes.visibility = View.GONE
            val urgeMsg = activity.findViewById<View>(R.id.urgeMsg) as TextView
            urgeMsg.setTextColor(ContextCompat.getColor(activity.mContext, R.color.color_black1))
            val urgeMsgDes = activity.findViewById<View>(R.id.urgeMsgDes) as TextView
            urgeMsgDes.visibility = View.GONE
            val urgeMsgBtn = activity.findViewById<View>(R.id.urgeMsgBtn) as LinearLayout
            // The listeners are set again on each open and replace the previous ones.
            urgeMsgBtn.setOnClickListener(UrgeMsgClickListener(this))
            val urgeNoticeBtn = activity.findViewById<View>(R.id.urgeNoticeBtn) as LinearLayout
            urgeNoticeBtn.setOnClickListener(UrgeNoticeClickListener(this))
        } else {
            CustomToast.makeToast(activity.mContext, "请先筛选后才可使用一键催缴")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
