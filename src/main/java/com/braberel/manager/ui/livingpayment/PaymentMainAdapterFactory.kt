/*
 * A Function0 singleton that builds a new PaymentNewMainRecyclerAdapter on every invoke.
 */
package com.braberel.manager.ui.livingpayment

import com.braberel.manager.ui.livingpayment.adapter.PaymentNewMainRecyclerAdapter

internal object PaymentMainAdapterFactory : Function0<PaymentNewMainRecyclerAdapter> {
    override fun invoke(): PaymentNewMainRecyclerAdapter {
        return PaymentNewMainRecyclerAdapter()
    }
}
