/*
 * Binds each fitness booking row. The title joins the booking type and business names with a
 * hyphen, and the time row shows a date followed by a start~end clock range. The user and house
 * rows are filled straight from the bean. A tap passes the row's bean to the listener set through
 * setOnItemClickListener.
 */
package com.braberel.manager.ui.universalqrcode.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.universalqrcode.bean.UQFitnessBookingBean
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.widget.KeyValueTextView
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 健身房
 *
 */
class UQFitnessBookingAdapter() :
    BaseQuickAdapter<UQFitnessBookingBean>(R.layout.universal_fitness_booking_item_layout, null) {

    /**
     * The listener is read when a tap happens, not when the row is bound, so setting or clearing
     * it also affects rows already on screen; while it is null, taps do nothing.
     */
    private var listener: ((UQFitnessBookingBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, item: UQFitnessBookingBean) {
        holder?.apply {
            getView<KeyValueTextView>(R.id.tv_title_name).setTvRight("${item.bookingTypeName}-${item.businessName}")

            // The date part uses DateUtils' default pattern on startTime; startTime and endTime
            // both go through safe() before formatting.
            val date =
                DateUtils.formatDateTimeValue(item.startTime.safe())
            // Only hour and minute are shown for the start and end, e.g. "<date> 09:00~10:30"; the
            // date comes from startTime alone, so endTime's own date never appears.
            val startTime = DateUtils.formatDateTimeValue(
                item.startTime.safe(),
                SimpleDateFormat("HH:mm", Locale.CHINA)
            )
            val endTime = DateUtils.formatDateTimeValue(
                item.endTime.safe(),
                SimpleDateFormat("HH:mm", Locale.CHINA)
            )
            getView<KeyValueTextView>(R.id.tv_time).setTvRight("$date $startTime~$endTime")
            getView<KeyValueTextView>(R.id.tv_user_name).setTvRight(item.userName)
            getView<KeyValueTextView>(R.id.tv_house_address).setTvRight(item.houseName)

            // The click handler is set again on every bind and captures the current item, so a
            // recycled itemView reports the bean it shows now.
            itemView.clickWithTrigger() {
                listener?.invoke(item)
            }
        }
    }

    fun setOnItemClickListener(listener: ((UQFitnessBookingBean) -> Unit)?) {
        this.listener = listener
    }
}
