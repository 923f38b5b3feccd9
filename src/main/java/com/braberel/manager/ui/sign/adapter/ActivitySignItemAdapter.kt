/*
 * Binds session rows through data binding. One type flag chooses between two label sets: "2" uses
 * course wording and shows the serial number and address rows. Any other value uses activity
 * session wording and hides those two rows. The flag is read on every bind, so it has to be set
 * before rows are shown, and changing it later only affects rows bound after the change.
 */
package com.braberel.manager.ui.sign.adapter

import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemActivitySignSessionLayoutBinding
import com.braberel.manager.ui.sign.bean.ActivityClassBean
import com.belvabex.common.utils.safe

class ActivitySignItemAdapter :
    BaseBindingAdapter<ActivityClassBean, ItemActivitySignSessionLayoutBinding>(R.layout.item_activity_sign_session_layout, null) {

    /**
     * Defaults to "1", which selects the activity labels.
     */
    private var activityType: String = "1"

    override fun convert(holder: BaseDataBindingHolder<ItemActivitySignSessionLayoutBinding>?, item: ActivityClassBean) {
        // A null holder or binding skips the whole bind.
        holder?.bind?.apply {
            tvName.setTvLeft(if (activityType == "2") "课程名称：" else "活动场次：")
            tvName.setTvRight(item.itemName.safe())
            tvTime.setTvLeft(if (activityType == "2") "课程举办日期：" else "活动场次时间：")
            tvTime.setTvRight(item.itemTime.safe())
            // The serial number and address are still written when their rows are hidden, so they
            // are already correct if the type later changes to "2".
            tvType.setVisibility(if (activityType == "2") View.VISIBLE else View.GONE)
            tvType.setTvRight(item.serialNumber.safe())
            tvAddress.setVisibility(if (activityType == "2") View.VISIBLE else View.GONE)
            tvAddress.setTvRight(item.classAddress.safe())
        }
    }

    /**
     * Has no effect on rows already on screen until they are bound again.
     */
    fun setActivityType(type: String) {
        activityType = type
    }
}
