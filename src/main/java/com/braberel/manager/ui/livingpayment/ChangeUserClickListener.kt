/*
 * Handles a tap on an owner row. It hides the addUserDialog panel, then copies the owner's id,
 * name, mobile number, payment flag and type into the main adapter's entry at currentPosition and
 * redraws the list. Tracking runs last, on every tap.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View
import android.widget.RelativeLayout

import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.uitls.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ChangeUserClickListener(private val adapter: ChangeUserAdapter, private val owner: LivingPaymentOwnerBean) : View.OnClickListener {

    override fun onClick(view: View) {
        val layout = this.adapter.activity.findViewById<View>(R.id.addUserDialog) as RelativeLayout
        layout.visibility = View.GONE
        // The copy is skipped unless Utils.isIndexValid accepts currentPosition against the data
        // size; the panel is still hidden either way.
        if (Utils.isIndexValid(this.adapter.activity.currentPosition, this.adapter.activity.adapter.data.size)) {
            // The owner's id goes into the entry's userId field.
            this.adapter.activity.adapter.data[this.adapter.activity.currentPosition].userId = this.owner.id
            this.adapter.activity.adapter.data[this.adapter.activity.currentPosition].userName = this.owner.userName
            this.adapter.activity.adapter.data[this.adapter.activity.currentPosition].mobileNum = this.owner.mobileNum
            this.adapter.activity.adapter.data[this.adapter.activity.currentPosition].isPayment = this.owner.isPayment
            this.adapter.activity.adapter.data[this.adapter.activity.currentPosition].userType = this.owner.userType
            this.adapter.activity.adapter.notifyDataSetChanged()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
