/*
 * Marks the refusal reason whose code equals checkId: its text turns the main blue and its
 * indicator appears, while every other row stays plain with no indicator. setCheckId stores a new
 * code and rebinds every row, so the old mark goes away.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemPaymentRefuseLayoutBinding
import com.braberel.manager.ui.livingpayment.bean.PaymentRefuseBean

/**
 * The reasons an owner may give for refusing to pay; the one chosen before (its code given to
 * setCheckId) is marked.
 */
class PaymentRefuseAdapter :
    BaseBindingAdapter<PaymentRefuseBean, ItemPaymentRefuseLayoutBinding>(R.layout.item_payment_refuse_layout) {

    private var checkId: String = ""

    fun setCheckId(code: String) {
        checkId = code
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemPaymentRefuseLayoutBinding>?, item: PaymentRefuseBean) {
        holder ?: return
        // An empty checkId marks nothing, not even a row whose own code is empty.
        val checked = checkId.isNotEmpty() && checkId == item.code
        holder.getView<TextView>(R.id.tv_refuse_reason)?.apply {
            text = item.value
            setTextColor(ContextCompat.getColor(mContext, if (checked) R.color.main_tint_blue else R.color.action_back))
        }
        holder.getView<ImageView>(R.id.iv_indicator)?.visibility = if (checked) View.VISIBLE else View.GONE
    }
}
