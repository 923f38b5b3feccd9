/*
 * Refreshes the activity after a successful estates-notice request, reaching it through the
 * confirm listener, then its click listener and host.
 */
package com.braberel.manager.ui.livingpayment

import com.braberel.manager.ui.livingpayment.listener.RequestResult

class EstatesNoticeCallback(val confirmListener: UrgeSmsConfirmListener, val params: HashMap<String, String>) : RequestResult {
    override fun onSuccess(result: Any?) {
        confirmListener.clickListener.host.activity.refresh()

    }

}
