/*
 * Binds each owner entry of a pick list to a row: name, payer identity label, a selection marker,
 * and a payment label shown only when LivingPaymentHelper.isPaymentContact accepts isPayment. Each
 * row gets its own ChangeUserClickListener holding this adapter and that owner, so a tap copies
 * the owner into the activity's selected entry.
 */
package com.braberel.manager.ui.livingpayment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper

class ChangeUserAdapter(internal val activity: LivingPaymentMainNewActivity, layoutResId: Int, data: List<LivingPaymentOwnerBean>?) : BaseQuickAdapter<LivingPaymentOwnerBean>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, owner: LivingPaymentOwnerBean) {
        baseViewHolder.setText(R.id.selectName, owner.userName)
        baseViewHolder.setText(R.id.selectUserTag, LivingPaymentHelper.getPayerIdentity(owner.userType))
        val payView = baseViewHolder.getView<TextView>(R.id.selectIsPay)
        val selectedImg = baseViewHolder.getView<ImageView>(R.id.showSelectedImg)
        // The marker shows only on the row whose id equals the activity's currentUserId, compared
        // case-sensitively.
        selectedImg.visibility = if (activity.currentUserId.equals(owner.id, ignoreCase = false)) View.VISIBLE else View.GONE
        if (LivingPaymentHelper.isPaymentContact(owner.isPayment)) {
            payView.visibility = View.VISIBLE
        } else {
            payView.visibility = View.GONE
        }
        baseViewHolder.convertView.setOnClickListener(ChangeUserClickListener(this, owner))
    }
}
