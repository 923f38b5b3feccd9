/*
 * Binds one living-payment row: three tag views inside llTag are shown or hidden from the item's
 * paid flags and refusal count, then the item is given to the data binding. The last-year and
 * this-year tags appear only when that year is not marked as paid.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.view.View
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemLivingPaymentWithButlerBinding
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean
import com.belvabex.common.utils.safe

/**
 * 生活缴费（含管家）列表适配器
 */

class LivingPaymentWithButlerAdapter : BaseBindingAdapter<LivingPaymentNewMainBean, ItemLivingPaymentWithButlerBinding>(R.layout.item_living_payment_with_butler) {

    override fun convert(helper: BaseDataBindingHolder<ItemLivingPaymentWithButlerBinding>?, item: LivingPaymentNewMainBean) {
        helper?.bind?.run {
            llTag.findViewById<View>(R.id.tv_last_year_tag).visibility = if (item.isLastYearHasPaid.safe()) View.GONE else View.VISIBLE
            llTag.findViewById<View>(R.id.tv_this_year_tag).visibility = if (item.isCurrentYearHasPaid.safe()) View.GONE else View.VISIBLE
            llTag.findViewById<TextView>(R.id.tv_refuse_count_three).run {
                // A refusePayTime of 0 or less hides the refusal tag, while 2 shows it with the
                // count 2 in its text. The text is set even when the tag is hidden.
                visibility = if (item.refusePayTime.safe() > 0) View.VISIBLE else View.GONE
                text = "连续拒缴${item.refusePayTime.safe()}次"
            }
            bean = item
            // Runs the binding now rather than on the next frame, so a recycled row does not
            // briefly show the previous item's values.
            executePendingBindings()
        }
    }
}
