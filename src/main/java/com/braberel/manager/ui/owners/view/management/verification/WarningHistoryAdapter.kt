/*
 * Binds warning records to list rows showing the address, apply time, whether the room already has
 * a registered householder, and a colored review-status badge. Both the badge label and its color
 * come from matching the record's isExamine string against the values of
 * Constant.OwnersVerificationStatus.
 */
package com.braberel.manager.ui.owners.view.management.verification

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.owners.bean.OwnersVerificationDetailBean.WarningRecord
import com.braberel.manager.uitls.Constant
import com.braberel.manager.widget.StatusBadge
import com.belvabex.common.utils.safe

class WarningHistoryAdapter : BaseQuickAdapter<WarningRecord>(
    R.layout.owners_warning_record_item, null
) {
    override fun convert(holder: BaseViewHolder, record: WarningRecord) {
        holder.setText(R.id.record_title, record.communityAddress.safe())
        holder.setText(R.id.record_time, record.applyTime.safe())

        val householderStatus = if (record.isHouseholderRegistered) "房间已有业主注册" else "房间尚无业主注册"
        holder.setText(R.id.record_room_status, "业主：$householderStatus")

        val badge = holder.getView<StatusBadge>(R.id.record_status)
        badge.setText(getStatusText(record.isExamine))
        badge.setBgColor(getStatusColor(record.isExamine))
    }

    /**
     * Returns the name of the enum entry whose value equals the status; a null or unmatched status
     * finds no entry and yields null text.
     */
    private fun getStatusText(status: String?): String? {
        return Constant.OwnersVerificationStatus.values()
            .find { it.value == status }
            ?.name
    }

    /**
     * TO_VERIFY maps to red and VERIFIED to blue; any other status, including null, falls to gray.
     * The colors are resolved through the adapter's mContext.
     */
    private fun getStatusColor(status: String?): Int =
        when (status) {
            Constant.OwnersVerificationStatus.TO_VERIFY.value -> ContextCompat.getColor(mContext, R.color.text_red)
            Constant.OwnersVerificationStatus.VERIFIED.value -> ContextCompat.getColor(mContext, R.color.main_tint_blue)
            else -> ContextCompat.getColor(mContext, R.color.text_gray)
        }
}
