/*
 * Lists owners or payers with a name and a payer identity label from LivingPaymentHelper. A check
 * mark shows on the row whose id equals currentUserId, and selectIsPay shows only for payment
 * contacts. Row taps go through clickWithTrigger to the lambda set by setOnItemClickListener.
 * currentUserId is read only when a row binds, so it must be set before the data binds or followed
 * by a refresh.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper
import com.belvabex.common.utils.clickWithTrigger

class ChooseOwnerAdapter() : BaseQuickAdapter<LivingPaymentOwnerBean>(R.layout.activity_living_payment_main_change_user_list_item, null) {

    private var listener: ((LivingPaymentOwnerBean) -> Unit)? = null

    internal var currentUserId:String? = null

    override fun convert(helper: BaseViewHolder, item: LivingPaymentOwnerBean) {
        with(helper) {
            setText(R.id.selectName, item.userName)
            setText(R.id.selectUserTag, LivingPaymentHelper.getPayerIdentity(item.userType))

            val selectIsPay = getView<TextView>(R.id.selectIsPay)
            // This is compared on every bind, so a new currentUserId only affects rows bound after
            // the change.
            getView<ImageView>(R.id.showSelectedImg).isVisible = item.id == currentUserId

            if (LivingPaymentHelper.isPaymentContact(item.isPayment)) {
                selectIsPay.isVisible = true
            } else {
                selectIsPay.isVisible = false
            }

            convertView.clickWithTrigger {
                listener?.invoke(item)
            }
        }
    }

    fun setOnItemClickListener(listener: (LivingPaymentOwnerBean) -> Unit) {
        this.listener = listener
    }

    /**
     * This does not redraw rows; the caller must notify the adapter for the check mark to move.
     */
    fun setCurrentUserId(id: String){
        currentUserId = id
    }
}
