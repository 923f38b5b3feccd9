package com.braberel.manager.ui.livingpayment

import android.view.View

/**
 * Confirms the notice to the one owner of the urge panel: sends it through
 * UrgeUserSendClickListener.
 */
class UrgeNoticeConfirmListener(val clickListener: UrgeNoticeClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        UrgeUserSendClickListener(clickListener.host).onClick(v)
    }
}
