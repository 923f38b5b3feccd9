/*
 * Binds an owner-information card: a status badge worked out from completeFlag and checkStatus,
 * age or birthday text chosen by ageSource, a completion progress bar and a check-result icon.
 * Edit and delete taps go to listeners set by the host, together with the item and its layout
 * position. The flag from setOwnerInfoCanEdit is only copied into the binding during convert, so
 * rows already on screen keep the old value until they are rebound.
 */
package com.braberel.manager.ui.visitowner.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.databinding.ItemVertifyOwnerInfoBinding
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class VerifyOwnerInfoAdapter :
    BaseBindingAdapter<VerifyOwnerInfoBean, ItemVertifyOwnerInfoBinding>(R.layout.item_vertify_owner_info, null) {
    private var ownerInfoCanEdit = false

    fun setOwnerInfoCanEdit(canEdit: Boolean) {
        ownerInfoCanEdit = canEdit
    }

    /**
     * Receives the tapped item and its position; while it is null, edit taps do nothing.
     */
    private var mEditListener: ((VerifyOwnerInfoBean, Int) -> Unit)? = null

    fun setOnEditClickListener(listener: ((VerifyOwnerInfoBean, Int) -> Unit)?) {
        mEditListener = listener
    }

    private var mDeleteListener: ((VerifyOwnerInfoBean, Int) -> Unit)? = null

    fun setOnDeleteClickListener(listener: ((VerifyOwnerInfoBean, Int) -> Unit)?) {
        mDeleteListener = listener
    }


    override fun convert(
        holder: BaseDataBindingHolder<ItemVertifyOwnerInfoBinding>?,
        item: VerifyOwnerInfoBean
    ) {
        holder?.bind?.let {
            // completeFlag 1 with checkStatus 3 shows lastUpdateTime followed by 已完善, and with
            // checkStatus 1 it shows plain 已完善, both in blue; any other checkStatus shows 待核实 in
            // green; any completeFlag other than 1 shows 待完善 in red.
            when (item.completeFlag) {
                1 -> when (item.checkStatus) {
                    3 -> {
                        it.tvStatus.text = "${item.lastUpdateTime.safe()}已完善"
                        it.tvStatus.background =
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.shape_owner_info_pass_bg
                            )
                        it.tvStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.main_tint_blue
                            )
                        )
                    }

                    1 -> {
                        it.tvStatus.text = "已完善"
                        it.tvStatus.background =
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.shape_owner_info_pass_bg
                            )
                        it.tvStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.main_tint_blue
                            )
                        )
                    }

                    else -> {
                        it.tvStatus.text = "待核实"
                        it.tvStatus.background =
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.shape_owner_info_audit_bg
                            )
                        it.tvStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.common_green
                            )
                        )
                    }
                }

                else -> {
                    it.tvStatus.text = "待完善"
                    it.tvStatus.background =
                        ContextCompat.getDrawable(mContext, R.drawable.shape_owner_info_refuse_bg)
                    it.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_red))
                }
            }

            // The classify tag uses INVISIBLE rather than GONE, so it keeps its space whenever
            // ageScope.safe(0) is not positive.
            it.tvOwnerType.visibility = if (1 == item.userType) View.VISIBLE else View.GONE
            it.tvOwnerClassify.visibility =
                if (item.ageScope.safe(0) > 0) View.VISIBLE else View.INVISIBLE

            // With ageSource 2, an age of 30 shows as 30岁（目测） under the 年龄： label, and a null or
            // empty age shows 暂无.
            if (2 == item.ageSource) {
                it.tvAge.text =
                    if (item.age.isNullOrEmpty()) "暂无"
                    else item.age + if (2 == item.ageSource) "岁（目测）" else "岁"
                it.tvAgeHint.text = "年龄："
            } else {
                // Otherwise a birthday wins over an age; when both are empty, 暂无 appears under the
                // birthday label.
                if (!TextUtils.isEmpty(item.birthday)) {
                    it.tvAge.text = item.birthday
                    it.tvAgeHint.text = "出生日期："
                } else if (!TextUtils.isEmpty(item.age)) {
                    it.tvAge.text = item.age + "岁"
                    it.tvAgeHint.text = "年龄："
                } else {
                    it.tvAge.text = "暂无"
                    it.tvAgeHint.text = "出生日期："
                }
            }

            // max is set before progress so the value is measured against the new maximum; for
            // example, 3 done out of 5 fills three fifths of the bar and reads 3/5.
            it.progress.max = item.totalCompleteNum.safe(0)
            it.progress.progress = item.completeNum.safe(0)
            it.tvCompleteNum.text = "${item.completeNum.safe(0)}/${item.totalCompleteNum.safe(0)}"

            // Clearing the drawable and hiding the view for every status other than 2 and 3 stops
            // a recycled row from showing the previous item's icon.
            when (item.checkStatus) {
                2 -> {
                    it.ivStatus.setImageResource(R.drawable.icon_verify_refuse)
                    it.ivStatus.visibility = View.VISIBLE
                }

                3 -> {
                    it.ivStatus.setImageResource(R.drawable.icon_verify_pass)
                    it.ivStatus.visibility = View.VISIBLE
                }

                else -> {
                    it.ivStatus.setImageDrawable(null)
                    it.ivStatus.visibility = View.GONE
                }
            }

            // The lambdas read layoutPosition when the tap happens, so the position passed on
            // reflects any moves made after binding.
            it.ivDelete.clickWithTrigger {
                mDeleteListener?.invoke(item, holder.layoutPosition)
            }

            it.ivEdit.clickWithTrigger {
                mEditListener?.invoke(item, holder.layoutPosition)
            }

            // status passes the edit flag to the layout, and executePendingBindings applies it and
            // the bean immediately.
            it.status = ownerInfoCanEdit
            it.bean = item
            it.executePendingBindings()
        }
    }

}
