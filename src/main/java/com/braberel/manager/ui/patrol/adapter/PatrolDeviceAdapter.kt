/*
 * Binds each PatrolDeviceBean to one row of a device list. A row shows a rounded device image, the
 * name, a single date or a date range, a coloured status, the serial number and a frequency badge.
 * The period value drives both the date wording and the badge. Row taps go to the one lambda set
 * through setOnItemClickListener, together with the row's current position.
 */
package com.braberel.manager.ui.patrol.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum
import com.braberel.manager.uitls.ValueConstant
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PatrolDeviceAdapter : BaseQuickAdapter<PatrolDeviceBean>(R.layout.layout_patrol_device_item, null) {

    /**
     * Null by default, in which case tapping a row does nothing.
     */
    private var listener: ((bean: PatrolDeviceBean, position: Int) -> Unit)? = null;

    override fun convert(helper: BaseViewHolder?, item: PatrolDeviceBean) {
        helper?.let {
            // The image is center-cropped first, then rounded with a margin_small radius and zero
            // margin. The device drawable is shown while loading and on failure.
            Glide.with(mContext).load(item.picUrl)
                .error(R.drawable.device)
                .placeholder(R.drawable.device)
                .bitmapTransform(
                    CenterCrop(mContext),
                    RoundedCornersTransformation(
                        mContext,
                        mContext.resources.getDimensionPixelSize(R.dimen.margin_small), 0
                    )
                )
                .into(it.getView<ImageView>(R.id.img_device))
            it.setText(R.id.deviceNameView, item.name)
            // Period "0" or an empty patrolStartDate shows patrolDate alone. Otherwise both dates
            // are joined with "~", so a start "S" and an end "E" give "S~E".
            it.setText(
                R.id.tv_patrol_date,
                if (item.period == "0" || TextUtils.isEmpty(item.patrolStartDate)) item.patrolDate
                else "${item.patrolStartDate?.safe() + "~" + item.patrolDate.safe()}"
            )
            // The label uses the same condition as the value above, "patrol date:" for one date
            // and "patrol period:" for a range, so the two must be changed together.
            it.setText(
                R.id.tv_date,
                if (item.period == "0" || TextUtils.isEmpty(item.patrolStartDate)) "巡检日期:"
                else "巡检时段:"
            )
            // Status text and status colour both come from PatrolStatusEnum for the same
            // patrolStatus, so they stay consistent.
            it.setText(R.id.tv_status, PatrolStatusEnum.getStatusName(item?.patrolStatus))
            it.setTextColor(
                R.id.tv_status,
                ContextCompat.getColor(
                    mContext,
                    PatrolStatusEnum.getStatusColor(item?.patrolStatus)
                )

            )
            it.setText(R.id.tv_serialNum, item.deviceSerialNum)
            // The badge text, text colour and background drawable are all looked up from the same
            // period value.
            val tv_frequency = it.getView<TextView>(R.id.tv_frequency)
            tv_frequency.setText(ValueConstant.FrequencyMode.getFrequencyString(item.period))
            tv_frequency.setTextColor(ValueConstant.FrequencyMode.getFrequencyColor(item.period))
            tv_frequency.background = ContextCompat.getDrawable(
                mContext,
                ValueConstant.FrequencyMode.getFrequencyBgColor(item.period)
            )
            // A new click handler is attached on every bind. It reads layoutPosition at click time
            // rather than at bind time, so the reported position follows later inserts or
            // removals.
            it.convertView.clickWithTrigger { _ ->
                listener?.invoke(item, it.layoutPosition)
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns row taps off.
     */
    fun setOnItemClickListener(listener: ((bean: PatrolDeviceBean, position: Int) -> Unit)?) {
        this.listener = listener
    }
}
