/*
 * Binds call-node rows and forwards taps on four action views to one listener set from outside.
 * Each click goes through the optional listener, so taps made before setOnFunctionClickListener is
 * called do nothing. The order-detail link shows only for production orders that carry an order
 * id.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.text.TextUtils
import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPaymentCallNodeLayoutBinding
import com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class PaymentCallNodeAdapter : BaseBindingAdapter<PaymentCallNodeBean, ItemPaymentCallNodeLayoutBinding>(R.layout.item_payment_call_node_layout) {

    /**
     * Null until setOnFunctionClickListener is called. While it is null, every click handler skips
     * its callback.
     */
    private var mListener: PaymentCallNodeListener? = null

    override fun convert(holder: BaseDataBindingHolder<ItemPaymentCallNodeLayoutBinding>?, item: PaymentCallNodeBean) {
        holder?.bind?.run {
            // Both conditions must hold. For example, isProductionOrder 1 with a null or empty
            // orderId hides the link.
            tvGoOrderDetail.visibility = if (item.isProductionOrder == 1 && !TextUtils.isEmpty(item.orderId)) View.VISIBLE else View.GONE
            // Handlers are reattached on every bind so they capture this item rather than the one
            // a recycled row showed before.
            tvGoOrderDetail.clickWithTrigger {
                mListener?.goToOrderDetailPage(item.orderId.safe())
            }
            tvGoRecordList.clickWithTrigger {
                mListener?.goToRecordListPage(item)
            }
            tvGoAddRecord.clickWithTrigger {
                mListener?.goToAddRecordPage(item)
            }
            tvGoPay.clickWithTrigger {
                mListener?.goToPayPage(item)
            }
            tvRefuseReason.requestLayout()
            bean = item
            executePendingBindings()
        }
    }

    fun setOnFunctionClickListener(listener: PaymentCallNodeListener) {
        mListener = listener
    }

    /**
     * Row-action callbacks. The order-detail callback receives only the id, while the other three
     * receive the whole bean.
     */
    interface PaymentCallNodeListener {
        /**
         * 去订单详情页面
         */
        fun goToOrderDetailPage(orderId: String)

        /**
         * 查看记录
         */
        fun goToRecordListPage(via: PaymentCallNodeBean)

        /**
         * 记录
         */
        fun goToAddRecordPage(via: PaymentCallNodeBean)

        /**
         * 去缴费
         */
        fun goToPayPage(via: PaymentCallNodeBean)

    }
}
