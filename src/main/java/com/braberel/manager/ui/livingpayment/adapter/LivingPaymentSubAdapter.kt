/*
 * Draws the bill periods inside one group, each with period text, a formatted total, an optional
 * checkbox and an arrow. parentPosition is fixed when the adapter is built and goes with each
 * checkbox event, so the listener can find both the group and the row. orderStatus changes the
 * look and behaviour. Any non-empty status paints the money in color_black1, and "5" also hides
 * the arrow and turns off row taps. A null or empty status paints the money in text_red and shows
 * the arrow.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBean
import com.braberel.manager.ui.livingpayment.listener.PaymentSecAdapterListener
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper

class LivingPaymentSubAdapter(
        data: List<LivingPaymentSecBean>,
        var isShowCheckedBox: Boolean,
        var parentPosition: Int,
        var orderStatus: String?,
        var listener: PaymentSecAdapterListener?) : BaseQuickAdapter<LivingPaymentSecBean>(R.layout.item_livingpayment_select_bill, data) {

    /**
     * 转换子布局
     * @param viewHolder
     * @param item
     */
    override fun convert(viewHolder: BaseViewHolder?, item: LivingPaymentSecBean) {
        if (viewHolder == null) return
        val checkBox = viewHolder.getView<CheckBox>(R.id.item_payment_select_cx)
        val yearTv = viewHolder.getView<TextView>(R.id.item_payment_select_yearTv)
        val moneyTv = viewHolder.getView<TextView>(R.id.item_payment_select_moneyTv)
        val imgArrow = viewHolder.getView<ImageView>(R.id.imgArrow)
        //处理是否选中
        checkBox.visibility = if (isShowCheckedBox) View.VISIBLE else View.GONE
        // For example, "5" hides the arrow and paints the money black. "3" keeps the arrow and
        // paints it black. null keeps the arrow and paints it red.
        if (!TextUtils.isEmpty(orderStatus)) {
            imgArrow.visibility = if ("5" == orderStatus) View.GONE else View.VISIBLE
            moneyTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_black1))
        } else {
            imgArrow.visibility = View.VISIBLE
            moneyTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_red))
        }
        checkBox.isChecked = item.isChecked
        // Sends the group position, this row's position and the opposite of item.isChecked. The
        // item is not changed here, so the box shows the new state only after the listener updates
        // the data and the list binds again.
        checkBox.setOnClickListener { listener?.selectCxChanged(parentPosition, viewHolder.layoutPosition, !item.isChecked) }
        // Row taps pass the item's id list unless orderStatus is "5", which matches the hidden
        // arrow in that case.
        viewHolder.convertView.setOnClickListener { if ("5" != orderStatus) listener?.selectSubclassOnItemClick(item.getIdList()) }

        yearTv.text = item.getBillPeriod()
        moneyTv.text = LivingPaymentHelper.formatMoney(item.getTotalPrice())
    }
}
