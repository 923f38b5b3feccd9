/*
 * Supplies a phone bean's photo_num field as the text to display for it.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.ui.visitowner.bean.VerifyOwnerPhoneBean

object PhoneNumberTextProvider: (VerifyOwnerPhoneBean) -> CharSequence {
    override fun invoke(bean: VerifyOwnerPhoneBean): CharSequence {
        return bean.photo_num;
    }
}
