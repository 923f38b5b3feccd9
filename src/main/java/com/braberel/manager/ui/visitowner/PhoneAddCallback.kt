/*
 * Appends a typed phone number to the activity's phone adapter as a bean tagged with "visit".
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.ui.visitowner.bean.VerifyOwnerPhoneBean

class PhoneAddCallback(private val activity: VerifyOwnerInfoEditActivity) : (String) -> Unit {
    override fun invoke(phone: String) {
        activity.mPhoneAdapter.addData(VerifyOwnerPhoneBean(phone, "visit"))
    }
}
