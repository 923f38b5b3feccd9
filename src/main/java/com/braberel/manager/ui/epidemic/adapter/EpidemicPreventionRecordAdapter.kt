/*
 * Binds each record to a list row: name, location, access time followed by a coloured in/out
 * label, and a temperature line. Readings at or above the fever threshold are tinted. Records
 * without a temperature show a placeholder and a visible enter-temperature button, whose taps
 * reach the adapter's child click listener.
 */
package com.braberel.manager.ui.epidemic.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.epidemic.bean.EpidemicPreventionRecord
import java.math.BigDecimal

class EpidemicPreventionRecordAdapter : BaseQuickAdapter<EpidemicPreventionRecord>(R.layout.epidemic_prevention_recycler_item_record, null) {

    companion object {
        /**
         * The fever threshold is a BigDecimal, so the parsed reading is compared exactly: 37.3
         * counts as fever and 37.2 does not.
         */
        private val TEMPERATURE_FEVER = BigDecimal("37.3")
    }

    override fun convert(holder: BaseViewHolder, record: EpidemicPreventionRecord) {
        holder.itemView.findViewById<TextView>(R.id.userNameView).text = record.userName.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.roomNumberView).text = record.location.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.inoutTimeView).run {
            text = record.accessTime.orEmpty()
            append(SpannableStringBuilder().run {
                // The colour follows the access type: "0" gets the in colour, and every other
                // value, including null, gets the out colour.
                val applyColor = ForegroundColorSpan(ContextCompat.getColor(mContext,
                        if (record.accessType == "0") R.color.epidemic_prevention_register_type_in_short
                        else R.color.epidemic_prevention_register_type_out_short))
                // This is the label's start offset, taken before appending. The builder is empty
                // here, so it is 0 and the span covers exactly the appended label, which is empty
                // for unknown types.
                val length = length
                append(when (record.accessType) {
                    "0" -> mContext.getString(R.string.epidemic_prevention_register_type_in_short)
                    "1" -> mContext.getString(R.string.epidemic_prevention_register_type_out_short)
                    else -> ""
                })
                setSpan(applyColor, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(this)
            })
        }

        if (record.hasTemperature == "y") {
            // The numeric value only decides the colour, while the row displays temperatureStr; a
            // null or unparsable value falls back to the normal colour.
            val t = record.temperature?.toBigDecimalOrNull()
            if (t != null && t >= TEMPERATURE_FEVER) {
                holder.itemView.findViewById<TextView>(R.id.temperatureView).setTextColor(ContextCompat.getColor(mContext, R.color.epidemic_prevention_temperature_fever))
            } else {
                holder.itemView.findViewById<TextView>(R.id.temperatureView).setTextColor(ContextCompat.getColor(mContext, R.color.flow_feedback))
            }
            holder.itemView.findViewById<TextView>(R.id.temperatureView).text = mContext.getString(R.string.epidemic_prevention_temperature_format, record.temperatureStr.orEmpty())
            holder.itemView.findViewById<TextView>(R.id.enterTemperatureButton).gone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.temperatureView).setTextColor(ContextCompat.getColor(mContext, R.color.flow_feedback))
            holder.itemView.findViewById<TextView>(R.id.temperatureView).setText(R.string.temporarily_no)
            holder.itemView.findViewById<TextView>(R.id.enterTemperatureButton).visible()
        }
        // This is registered on every row, even when the button is hidden, so taps on it reach the
        // adapter's item child click listener.
        holder.addOnClickListener(R.id.enterTemperatureButton)
    }

}
