/*
 * Creates a new VerifyParkingDetailAdapter on each call, always constructing it with true.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.ui.visitowner.adapter.VerifyParkingDetailAdapter

object VerifyParkingAdapterFactory : () -> VerifyParkingDetailAdapter {
    override fun invoke(): VerifyParkingDetailAdapter {
        return VerifyParkingDetailAdapter(true)
    }

}
