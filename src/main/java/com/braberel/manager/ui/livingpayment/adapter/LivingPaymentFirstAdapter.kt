/*
 * Draws one group of bills per row: a title, an address and an "all checked" box. Each row also
 * holds a nested RecyclerView that shows the group's billDetailList through a
 * LivingPaymentSubAdapter. Each bind builds a new sub-adapter and passes it the row's
 * layoutPosition as parentPosition, the current orderStatus and the shared
 * PaymentSecAdapterListener, so sub-item events can be traced back to their group. Checkbox taps
 * do not change data here. They go to CheckBoxListener, and the box shows the new isAllChecked
 * only after the data changes and the row binds again.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBillSelectBean
import com.braberel.manager.ui.livingpayment.listener.CheckBoxListener
import com.braberel.manager.ui.livingpayment.listener.PaymentSecAdapterListener

class LivingPaymentFirstAdapter(private var isShowCheckedBox: Boolean,var checkBoxListener: CheckBoxListener?,var paymentSecAdapterListener: PaymentSecAdapterListener?) : BaseQuickAdapter<LivingPaymentSecBillSelectBean>(R.layout.item_livingpayment_select_bill_title, null) {
    private var orderStatus:String? = null

    /**
     * 设置账单状态
     */
    fun setOrderStatus(orderStatus:String?){
        // This is read only when rows bind and build their sub-adapters, so set it before the data
        // or refresh afterwards.
        this.orderStatus = orderStatus
    }

    /**
     * 转换子布局
     * @param viewHolder
     * @param item
     */
    override fun convert(viewHolder: BaseViewHolder?, item: LivingPaymentSecBillSelectBean) {
        //设置子rv数据
        if (viewHolder == null) return
        val billDetailList = item.billDetailList
        // A new adapter is built on each bind so that parentPosition matches the row's current
        // position and orderStatus is the value at this moment.
        val paymentSecSubAdapter = LivingPaymentSubAdapter(billDetailList,isShowCheckedBox,viewHolder.layoutPosition,orderStatus,paymentSecAdapterListener)
        val livingPaymentSecRlv = viewHolder.getView<RecyclerView>(R.id.item_payment_sb_title_lv)
        livingPaymentSecRlv.layoutManager = LinearLayoutManager(mContext)
        livingPaymentSecRlv.adapter = paymentSecSubAdapter
        //设置是否选中
        viewHolder.addOnClickListener(R.id.item_payment_sb_title_layout)
        viewHolder.setVisible(R.id.item_payment_sb_title_cx,isShowCheckedBox)
        viewHolder.setChecked(R.id.item_payment_sb_title_cx,item.isAllChecked)
        viewHolder.getView<View>(R.id.item_payment_sb_title_cx).setOnClickListener {
            // Sends the opposite of the stored state; for example, isAllChecked false asks for
            // true. The checkbox is not updated here.
            checkBoxListener?.titleCheckBoxChange(viewHolder.layoutPosition, !item.isAllChecked)
        }
        viewHolder.setText(R.id.item_payment_sb_title_tv, item.getItem())
        viewHolder.setText(R.id.item_payment_sb_address_tv, item.getItemAddress())
    }
}
