/*
 * On a successful bulk SMS request, refreshes the activity reached through the three-level outer
 * chain.
 */
package com.braberel.manager.ui.livingpayment

import com.braberel.manager.ui.livingpayment.listener.RequestResult

class UrgeMsgRefreshCallback internal constructor(private val outer: UrgeMsgSendClickListener) : RequestResult {
    override fun onSuccess(result: Any?) {
        outer.outer.outer.activity.refresh()
    }
}
