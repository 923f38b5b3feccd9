/*
 * On a successful bulk notice request, refreshes the activity reached through the three-level
 * outer chain.
 */
package com.braberel.manager.ui.livingpayment

import com.braberel.manager.ui.livingpayment.listener.RequestResult

class UrgeNoticeRefreshCallback internal constructor(private val outer: UrgeNoticeSendClickListener) : RequestResult {
    override fun onSuccess(result: Any?) {
        outer.outer.outer.activity.refresh()
    }
}
