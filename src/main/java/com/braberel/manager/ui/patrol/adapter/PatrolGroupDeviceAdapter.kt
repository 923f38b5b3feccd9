/*
 * Binds each PatrolGroupDeviceBean to one row of layout_patrol_device_item. convert loads the
 * device picture with Glide, showing the device drawable while loading or on error, center-cropped
 * and then rounded by margin_small. It also fills in the name, serial number, a date or date
 * range, a status label colored through PatrolStatusEnum, and a frequency badge whose text, color
 * and background come from ValueConstant.FrequencyMode keyed by period. Row clicks go to the
 * single lambda stored by setOnItemClickListener.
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
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum
import com.braberel.manager.uitls.ValueConstant
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PatrolGroupDeviceAdapter :
    BaseQuickAdapter<PatrolGroupDeviceBean>(R.layout.layout_patrol_device_item, null) {

    /**
     * Stays null until setOnItemClickListener is called, and the safe call at the click site makes
     * row clicks do nothing until then.
     */
    private var listener: ((PatrolGroupDeviceBean, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: PatrolGroupDeviceBean) {
        helper?.apply {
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
                .into(getView<ImageView>(R.id.img_device))
            setText(R.id.deviceName, item.deviceRoomName)
            // A period of "0" or an empty start date shows only patrolDate. Otherwise both ends
            // are joined by a tilde, so start A and date B show as "A~B".
            setText(
                R.id.tv_patrol_date,
                if ("0" == item.period || TextUtils.isEmpty(item.patrolStartDate)) item.patrolDate
                else "${safe(item.patrolStartDate)}~${safe(item.patrolDate)}"
            )
            // Uses the same condition as the date text above, so the label for a single date or
            // for a period always matches what is shown; change both together.
            setText(
                R.id.tv_date,
                if ("0" == item.period || TextUtils.isEmpty(item.patrolStartDate)) "巡检日期:"
                else "巡检时段:"
            )
            setText(R.id.tv_patrol_status, PatrolStatusEnum.getStatusName(item.patrolStatus))
            // getStatusColor supplies a color resource id, which is resolved to an actual color
            // through the context here.
            setTextColor(
                R.id.tv_patrol_status,
                ContextCompat.getColor(mContext,PatrolStatusEnum.getStatusColor(item.patrolStatus))
            )
            setText(R.id.tv_serialNum, item.patrolSerialNum)
            val frequencyTv = getView<TextView>(R.id.tv_frequency)
            frequencyTv.text = ValueConstant.FrequencyMode.getFrequencyString(item.period)
            frequencyTv.setTextColor(ValueConstant.FrequencyMode.getFrequencyColor(item.period));
            // The background value is used as a drawable resource id and loaded through
            // ContextCompat.
            frequencyTv.background = ContextCompat.getDrawable(
                mContext,
                ValueConstant.FrequencyMode.getFrequencyBgColor(item.period)
            )
            // The listener field and layoutPosition are read when the click happens, not at bind
            // time. A listener set later still gets clicks, along with the row's current position.
            convertView.clickWithTrigger{
                listener?.invoke(item,layoutPosition)
            }
        }
    }

    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    fun setOnItemClickListener(listener:(item:PatrolGroupDeviceBean,position:Int) -> Unit){
        this.listener = listener
    }
}
