/*
 * Binds payment-call task rows: it shows a finished marker and the yearly unpaid and refusal tags,
 * and routes five tappable views to a listener set through setOnDealWithListener. Handlers are
 * attached on each bind with clickWithTrigger and reach the listener through a safe call, so with
 * no listener set they do nothing. The switch-owner callback also receives the row's layout
 * position, so the caller can tell which row to update.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.view.View
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPaymentCallTaskLayoutBinding
import com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class PaymentCallTaskAdapter :  BaseBindingAdapter<PaymentCallTaskDetailBean, ItemPaymentCallTaskLayoutBinding>(R.layout.item_payment_call_task_layout){

    /**
     * Nullable, and setOnDealWithListener accepts null, which turns off every row action until a
     * listener is set again.
     */
    private var mListener: PaymentTaskDetailListener? = null

    override fun convert(holder: BaseDataBindingHolder<ItemPaymentCallTaskLayoutBinding>?, item: PaymentCallTaskDetailBean) {
        holder?.bind?.run {
           // Only a finishStatus of exactly 1 shows ivStatus. A value of 0, 2 or anything else
           // hides it.
           ivStatus.visibility = if (item.finishStatus.safe() ==1) View.VISIBLE else View.GONE
            // Same tag rules as the with-butler list, but these read lastYearHasPaid and
            // currentYearHasPaid.
            llTag.findViewById<View>(R.id.tv_last_year_tag).visibility = if (item.lastYearHasPaid.safe()) View.GONE else View.VISIBLE
            llTag.findViewById<View>(R.id.tv_this_year_tag).visibility = if (item.currentYearHasPaid.safe()) View.GONE else View.VISIBLE
            llTag.findViewById<TextView>(R.id.tv_refuse_count_three).run {
                visibility = if (item.refusePayTime.safe() > 0) View.VISIBLE else View.GONE
                text = "连续拒缴${item.refusePayTime.safe()}次"
            }
            tvOwnerName.clickWithTrigger {
                //联系业主
                mListener?.onCallPhone(item)
            }
            tvSwitchOwner.clickWithTrigger {
                // layoutPosition is read when the view is tapped, not when the row is bound, so it
                // reflects where the row currently sits.
                mListener?.onSwitchOwner(item,holder.layoutPosition)
            }
            tvGoPay.clickWithTrigger {
                //去缴费
                mListener?.goToPayPage(item)
            }
            tvGoRecordList.clickWithTrigger {
                //去记录列表
                mListener?.goToRecordListPage(item)
            }
            tvGoAddRecord.clickWithTrigger {
                //去记录
                mListener?.goToAddRecordPage(item)
            }
            tvOwnerName.requestLayout()
            bean = item
            executePendingBindings()
        }
    }

    fun setOnDealWithListener(listener: PaymentTaskDetailListener?) {
        mListener = listener
    }

    /**
     * The five row actions. Only onSwitchOwner is given a position along with the bean.
     */
    interface PaymentTaskDetailListener {
        /**
         * 去联系业主
         */
        fun onCallPhone(via: PaymentCallTaskDetailBean)

        /**
         * 切换业主
         */
        fun onSwitchOwner(via: PaymentCallTaskDetailBean, position: Int)
        /**
         * 去缴费
         */
        fun goToPayPage(via: PaymentCallTaskDetailBean)

        /**
         * 查看记录
         */
        fun goToRecordListPage(via: PaymentCallTaskDetailBean)

        /**
         * 记录
         */
        fun goToAddRecordPage(via: PaymentCallTaskDetailBean)
    }
}
