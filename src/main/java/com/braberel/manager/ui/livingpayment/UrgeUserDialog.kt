/*
 * Fills the activity's urge panel from a request result that must be a LivingPaymentUrgeBean. The
 * notice channel and the SMS channel are set up the same way. When a channel is allowed, its label
 * turns black, its description is hidden and its button gets a listener that acts. When it is not,
 * the label turns gray, the description shows and the button only tracks clicks. This instance is
 * passed into the acting listeners so they can later reach activity and outerBean.
 */
package com.braberel.manager.ui.livingpayment

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentUrgeBean
import com.braberel.manager.ui.livingpayment.listener.RequestResult

class UrgeUserDialog(val activity: LivingPaymentMainNewActivity, val outerBean: LivingPaymentNewMainBean?) : RequestResult {

    override fun onSuccess(result: Any?) {
        // A null result leaves the panel's visibility and its buttons untouched.
        if (result == null) return
        val urgeDialog = activity.findViewById<RelativeLayout>(R.id.urgeDialog)
        urgeDialog.visibility = View.VISIBLE

        // This cast is unchecked, so a non-null result of any other type throws ClassCastException
        // after the panel is already visible.
        val bean = result as LivingPaymentUrgeBean

        //可以进行通知推送
        if (bean.isCanPush) {
            val urgeNotice = activity.findViewById<TextView>(R.id.urgeNotice)
            urgeNotice.setTextColor(ContextCompat.getColor(activity.mContext, R.color.color_black1))
            val urgeNoticeDes = activity.findViewById<TextView>(R.id.urgeNoticeDes)
            urgeNoticeDes.visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.urgeNoticeBtn).setOnClickListener(UrgeNoticeClickListener(this))
        } else {//禁止通知推送
            val urgeNotice = activity.findViewById<TextView>(R.id.urgeNotice)
            urgeNotice.setTextColor(ContextCompat.getColor(activity.mContext, R.color.text_gray))
            val urgeNoticeDes = activity.findViewById<TextView>(R.id.urgeNoticeDes)
            urgeNoticeDes.visibility = View.VISIBLE
            // Setting the tracking-only listener replaces any acting listener from an earlier
            // call, so the button stops sending.
            activity.findViewById<LinearLayout>(R.id.urgeNoticeBtn).setOnClickListener(UrgeNoticeTrackClickListener)

        }

        //可以进行短信推送
        if (bean.isCanSms) {
            val urgeMsg = activity.findViewById<TextView>(R.id.urgeMsg)
            urgeMsg.setTextColor(ContextCompat.getColor(activity.mContext, R.color.color_black1))
            val urgeMsgDes = activity.findViewById<TextView>(R.id.urgeMsgDes)
            urgeMsgDes.visibility = View.GONE
            // Passing this lets the SMS flow read outerBean for houseId and userId when the user
            // confirms.
            activity.findViewById<LinearLayout>(R.id.urgeMsgBtn).setOnClickListener(UrgeSmsClickListener(this))
        } else {//禁止短信推送
            val urgeMsg = activity.findViewById<TextView>(R.id.urgeMsg)
            urgeMsg.setTextColor(ContextCompat.getColor(activity.mContext, R.color.text_gray))
            val urgeMsgDes = activity.findViewById<TextView>(R.id.urgeMsgDes)
            urgeMsgDes.visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.urgeMsgBtn).setOnClickListener(UrgeMsgTrackClickListener)

        }

    }
}
