/*
 * Renders vehicle list rows with the plate, the name, a car port line shown only when isOwner is
 * true, and a highlighted illegal parking count. Taps on the name go to the adapter's child click
 * listener.
 */
package com.braberel.manager.ui.query.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.query.bean.VehicleManagementRecyclerItemBean

class VehicleManagementRecyclerAdapter(private val isOwner: Boolean) : BaseQuickAdapter<VehicleManagementRecyclerItemBean>(R.layout.vehicle_management_recycler_item, null) {

    override fun convert(helper: BaseViewHolder?, item: VehicleManagementRecyclerItemBean?) {
        item ?: return
        helper?.run {
            setText(R.id.tv_plate_number, item.plateNumber)
                    ?.setText(R.id.tv_name, item.username)
                    ?.setVisible(R.id.tv_car_port_address, isOwner)
                    ?.setText(R.id.tv_car_port_address, getCarPortAddressAndCardNumberText(item.carPortAddress, item.parkCardNumber))
                    ?.setText(R.id.tv_illegal_park_count, getIllegalParkCountCharSequence(item.illegalCount ?: ""))
                    ?.addOnClickListener(R.id.tv_name)
        }
    }

    private fun getCarPortAddressAndCardNumberText(carPortAddress: String?, cardNumber: String?): String {
        // Without a card number only the address shows. With one, address "A-12" and card "8801"
        // give "A-12(8801)", and a null address becomes empty.
        return if (cardNumber.isNullOrEmpty()) {
            carPortAddress ?: ""
        } else {
            String.format("%s(%s)", carPortAddress ?: "", cardNumber)
        }
    }

    private fun getIllegalParkCountCharSequence(count: String): CharSequence {
        val value = mContext.getString(R.string.vehicle_management_illegal_park_count, count)
        val charSequence = SpannableString(value)
        // Both spans cover count.length characters starting at index 2, so the formatted string
        // must put the count there. For count "3" they cover [2, 3), coloring it red and setting
        // it to 18 dp. An empty count gives an empty span.
        charSequence.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red)), 2, 2 + count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        charSequence.setSpan(AbsoluteSizeSpan(18, true), 2, 2 + count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return charSequence
    }

}
