/*
 * Binds warning records to project rows showing the community name, a summary of the pending and
 * rejected counts, and the room count with a "条" suffix.
 */
package com.braberel.manager.ui.owners.view.management.verification

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.owners.bean.OwnersVerificationDetailBean.WarningRecord
import com.belvabex.common.utils.safe

class WarningProjectAdapter : BaseQuickAdapter<WarningRecord>(
    R.layout.owners_warning_project_item, null
) {
    override fun convert(holder: BaseViewHolder, record: WarningRecord) {
        val projectName = record.communityName
        holder.setText(R.id.record_title, projectName.safe())

        // Only counts above zero after safe() are written. With 3 pending and 2 rejected the text
        // is "待审核3  已拒绝2", and with both at zero it is empty.
        val description = buildString {
            if (record.pendingCount.safe() > 0) {
                append("待审核")
                append(record.pendingCount)
            }
            if (record.rejectedCount.safe() > 0) {
                // The two-space separator is added only when the pending part was already written.
                if (isNotEmpty()) append("  ")
                append("已拒绝")
                append(record.rejectedCount)
            }
        }
        holder.setText(R.id.record_detail, description)

        holder.setText(R.id.record_count, "${record.roomCount}条")
    }
}
