/*
 * Binds each sign-in record to one list row, showing its date and separate on-duty and off-duty
 * lines. Each line's text, color and device-code visibility come from the same status string, so a
 * status of "1" gives a time-stamped message, blue text and a visible device code.
 */
package com.braberel.manager.ui.mobilesignin.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.mobilesignin.bean.MobileSignInRecordBean

class MobileSignInRecordRecyclerAdapter: BaseQuickAdapter<MobileSignInRecordBean>(R.layout.mobile_sign_in_recycler_item_record, null) {

    /**
     * The row is bound only when both the holder and the record are non-null; otherwise nothing is
     * set.
     */
    override fun convert(helper: BaseViewHolder?, bean: MobileSignInRecordBean?) {
        if (bean != null && helper != null) {
            helper.setText(R.id.signInRecordDateView, bean.signInDate) // 日期
                    .setText(R.id.tvSignInStatus, getSignInText(true, bean.signInStatus, bean.signInTime)) // 上班班次
                    .setTextColor(R.id.tvSignInStatus, getSignInStatusTextColor(bean.signInStatus))
                    .setVisible(R.id.tvSignInDevice, showSignInDevice(bean.signInStatus))
                    .setText(R.id.tvSignInDevice, bean.signInSpotDeviceCode)
                    .setText(R.id.tvSignOutStatus, getSignInText(false, bean.signOutStatus, bean.signOutTime)) // 下班班次
                    .setTextColor(R.id.tvSignOutStatus, getSignInStatusTextColor(bean.signOutStatus))
                    .setVisible(R.id.tvSignOutDevice, showSignInDevice(bean.signOutStatus))
                    .setText(R.id.tvSignOutDevice, bean.signOutSpotDeviceCode)
        }
    }

    /**
     * Maps a status code to display text: "0" is not signed in, "2" is missing, and "1" puts
     * signInTime into an on-duty or off-duty format string, so "1" with "08:55" inserts "08:55". A
     * null or unknown status gives an empty string.
     */
    private fun getSignInText(isOnDuty: Boolean, status: String?, signInTime: String?): String {
        return status?.let {
            when (it) {
                "0" -> mContext.getString(R.string.mobile_sign_in_status_not_signed_in) // 未打卡
                "1" -> mContext.getString(if (isOnDuty) R.string.mobile_sign_in_status_on_duty_signed_in else R.string.mobile_sign_in_status_off_work_signed_in, signInTime) // 签到
                "2" -> mContext.getString(R.string.mobile_sign_in_status_missing_sign_in) // 缺卡
                else -> ""
            }
        } ?: ""
    }

    /**
     * Gives blue for "1" and normal text color for "0". Any other value, including null, gives
     * red.
     */
    private fun getSignInStatusTextColor(status: String?): Int {
        return ContextCompat.getColor(mContext, if (status == "1") R.color.main_tint_blue /* 有签到时间*/ else if (status == "0") R.color.text_normal /* 未打卡 */ else R.color.common_text_red /* 其他状态，如缺卡 */)
    }

    /**
     * Shows the device code only for a completed sign-in, the same "1" case that gets the blue
     * color.
     */
    private fun showSignInDevice(status: String?): Boolean {
        return status == "1"
    }

}
