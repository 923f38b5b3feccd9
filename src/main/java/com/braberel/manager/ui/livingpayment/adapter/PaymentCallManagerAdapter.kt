/*
 * Binds each call-manager item to its row purely through data binding, so all display logic lives
 * in the layout and this adapter only sets the bean.
 */
package com.braberel.manager.ui.livingpayment.adapter

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPaymentCallLayoutBinding
import com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean

class PaymentCallManagerAdapter : BaseBindingAdapter<PaymentCallManagerBean, ItemPaymentCallLayoutBinding>(R.layout.item_payment_call_layout){

    override fun convert(holder: BaseDataBindingHolder<ItemPaymentCallLayoutBinding>?, item: PaymentCallManagerBean) {
        holder?.bind?.run {
            bean = item
            executePendingBindings()
        }
    }
}
