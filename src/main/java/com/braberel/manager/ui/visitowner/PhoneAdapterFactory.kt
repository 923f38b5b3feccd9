/*
 * Creates a new VerifyPhoneAdapter with its no-argument constructor on every call.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.ui.visitowner.adapter.VerifyPhoneAdapter

object PhoneAdapterFactory : () -> VerifyPhoneAdapter {
    override fun invoke(): VerifyPhoneAdapter {
        return VerifyPhoneAdapter()
    }
}
