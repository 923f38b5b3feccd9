package com.braberel.manager.ui.livingpayment

import android.view.View
import android.widget.RelativeLayout

import com.braberel.manager.R
import com.braberel.manager.uitls.DialogManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/*** 点击通知
 * Made either by the one-key urge panel (outer, a notice to every filtered owner) or by the urge
 * panel of one owner (host, a notice to that owner).
 */
class UrgeNoticeClickListener private constructor(
    private val allDialog: UrgeAllDialogClickListener?,
    private val userDialog: UrgeUserDialog?
) : View.OnClickListener {

    constructor(outer: UrgeAllDialogClickListener) : this(outer, null)

    constructor(host: UrgeUserDialog) : this(null, host)

    internal val outer: UrgeAllDialogClickListener
        get() = allDialog!!

    val host: UrgeUserDialog
        get() = userDialog!!

    override fun onClick(view: View) {
        val activity = allDialog?.activity ?: host.activity
        val layout = activity.findViewById<View>(R.id.urgeDialog) as RelativeLayout
        layout.visibility = View.GONE
        // The choice panel hides before the confirm dialog; the notice is sent only from the
        // confirm listener.
        DialogManager.showBuider(activity.mContext, "将向业主发送催缴通知", "请注意发送次数，可能对业主产生打扰",
                null, if (allDialog != null) UrgeNoticeSendClickListener(this) else UrgeNoticeConfirmListener(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
