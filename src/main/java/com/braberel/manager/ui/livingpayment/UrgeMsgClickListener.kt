/*
 * Handles the SMS option of the one-key urge panel. It hides the urgeDialog panel, then asks for
 * confirmation through DialogManager.showBuider with a warning about disturbing owners. Confirming
 * runs UrgeMsgSendClickListener, which reaches the activity through outer.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View
import android.widget.RelativeLayout

import com.braberel.manager.R
import com.braberel.manager.uitls.DialogManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UrgeMsgClickListener(internal val outer: UrgeAllDialogClickListener) : View.OnClickListener {

    override fun onClick(view: View) {
        val layout = outer.activity.findViewById<View>(R.id.urgeDialog) as RelativeLayout
        layout.visibility = View.GONE
        DialogManager.showBuider(outer.activity.mContext, "将向业主发送催缴短信", "请注意发送次数，可能对业主产生打扰",
                null, UrgeMsgSendClickListener(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
