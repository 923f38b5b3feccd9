/*
 * On a successful single-owner notice request, refreshes the activity reached through the send
 * listener's panel.
 */
package com.braberel.manager.ui.livingpayment

import com.braberel.manager.ui.livingpayment.listener.RequestResult

class UrgeUserRefreshCallback(private val outer: UrgeUserSendClickListener, private val params: HashMap<String, String?>) : RequestResult {

    override fun onSuccess(result: Any?) {
        outer.outer.activity.refresh()
    }
}
