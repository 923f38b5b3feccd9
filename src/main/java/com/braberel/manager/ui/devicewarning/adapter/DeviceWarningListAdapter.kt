/*
 * Binds each device warning into one row of the device warning list. It fills the name, category,
 * address and content views, and takes the level text, colour and left icon from the item's
 * warning rank through DeviceWarningLevel. A tap on a row passes the bound item to the listener
 * set by setOnItemClickListener.
 */
package com.braberel.manager.ui.devicewarning.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningItem
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningLevel
import com.belvabex.common.utils.clickWithTrigger
import kotlinx.android.synthetic.main.device_warning_recycler_item.view.*

class DeviceWarningListAdapter : BaseQuickAdapter<DeviceWarningItem>(R.layout.device_warning_recycler_item, null){

    override fun convert(helper: BaseViewHolder?, item: DeviceWarningItem) {
        helper?.itemView?.run {
            deviceNameView.text = item.deviceName
            typeView.text = "分类：${item.deviceCategoryName}"
            locationView.text = "位置：${item.installAddress}"
            contentView.text = "内容：${item.warningContent}"
            val warningRank = item.warningRank
            warningLevelView.text = DeviceWarningLevel.getText(warningRank)
            // mContext is the context held by the adapter base class, which getTextColor needs to
            // produce a colour.
            warningLevelView.setTextColor(DeviceWarningLevel.getTextColor(mContext,warningRank))
            // Only the left slot gets the rank icon; the three zeros leave the top, right and
            // bottom drawables empty.
            warningLevelView.setCompoundDrawablesWithIntrinsicBounds(DeviceWarningLevel.getIconDrawableRes(warningRank), 0, 0, 0)

            // The lambda reads mListener at tap time, so a listener set after binding still
            // receives taps, and a null listener makes taps do nothing.
            clickWithTrigger {
                mListener?.invoke(item)
            }
        }
    }

    private var mListener : ((DeviceWarningItem) -> Unit)? = null

    fun setOnItemClickListener(listener: ((DeviceWarningItem) -> Unit)?) {
        this.mListener = listener
    }

}
