/*
 * Fills a LinearLayout with one inflated bill row per charge item, replacing whatever rows it
 * held. fillView renders confirm-order items and shows the address only on the first row, while
 * fillTempOrderListView renders order-detail items on a white background with no address.
 */
package com.braberel.manager.ui.livingpayment.widget

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.bean.TempOrderConfirmBean
import com.braberel.manager.ui.livingpayment.bean.TempOrderDetailBean
import com.braberel.manager.uitls.Utils

object TempBillListUtils {
    @JvmStatic
    fun fillView(container: LinearLayout?, tempBean: TempOrderConfirmBean?) {
        // A null container or bean returns before clearing, so existing rows stay; an empty
        // payItem list leaves the container empty.
        if (container == null || tempBean == null) return
        val ct = container.context
        container.removeAllViews()

        for ((index, value) in tempBean.payItem.withIndex()) {
            // Inflating with a null parent drops the row root's layout_ attributes, so each row
            // gets the container's default layout params from addView.
            val rootView = LayoutInflater.from(ct).inflate(R.layout.view_temp_bill_list, null)
            val addressText: TextView = rootView.findViewById(R.id.tempBillAddress)
            val ruleText: TextView = rootView.findViewById(R.id.ruleText)
            val priceText: TextView = rootView.findViewById(R.id.itemPriceText)
            val orderTimeText: TextView = rootView.findViewById(R.id.itemOrderTime)
            addressText.visibility = if (index == 0) View.VISIBLE else View.GONE
            addressText.text = tempBean.itemAddress
            ruleText.text = value.item
            priceText.text = Utils.getPriceStyle(value.money)
            // Shows the billing period as start ~ end; a null time is printed as the text null.
            orderTimeText.text = String.format("%s ~ %s", value.billingStartTime, value.billingEndTime)
            container.addView(rootView)
        }
    }

    @JvmStatic
    fun fillTempOrderListView(container: LinearLayout, tempBean: List<TempOrderDetailBean.DetailsBean>?) {
        val ct = container.context
        container.removeAllViews()
        // A null list still clears the container first, so the section ends up blank rather than
        // showing stale rows.
        tempBean?.forEach {
            val rootView = LayoutInflater.from(ct).inflate(R.layout.view_temp_bill_list, null)
            val addressText: TextView = rootView.findViewById(R.id.tempBillAddress)
            val ruleText: TextView = rootView.findViewById(R.id.ruleText)
            val priceText: TextView = rootView.findViewById(R.id.itemPriceText)
            val orderTimeText: TextView = rootView.findViewById(R.id.itemOrderTime)
            rootView.setBackgroundColor(Color.WHITE)
            addressText.visibility = View.GONE
            ruleText.text = it.chargeStandardName
            priceText.text = Utils.getPriceStyle(it.money)
            orderTimeText.text = String.format("%s ~ %s", it.billingStartTime, it.billingEndTime)
            container.addView(rootView)
        }
    }
}
