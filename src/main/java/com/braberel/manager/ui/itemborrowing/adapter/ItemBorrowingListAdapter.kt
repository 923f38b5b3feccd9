/*
 * Binds each borrowing record to a list row, choosing which time fields, borrower details and
 * reminder buttons show from the record's lendStatus, lendType and isTimeOut strings. The screen
 * registers callbacks through the setters, and row, borrower-name and reminder taps hand them the
 * record, the borrower's mobile or the orderId. The listeners read the callback fields only when
 * tapped, so a setter called after rows are bound still takes effect.
 */
package com.braberel.manager.ui.itemborrowing.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean
import kotlinx.android.synthetic.main.item_borrowing_recycler_item_main.view.*

class ItemBorrowingListAdapter :
    BaseQuickAdapter<ItemBorrowingItemBean>(R.layout.item_borrowing_recycler_item_main, null) {

    // Receives the borrower's mobile from a tap on the name or on the overdue remind-others
    // button; while unset, those taps do nothing.
    private var onDialBorrowerCallback: ((String) -> Unit)? = null
    private var onRemindOwnerCallback: ((String) -> Unit)? = null
    private var onItemClickListener: ((ItemBorrowingItemBean) -> Unit)? = null

    fun setOnDialBorrowerCallback(callback: (String) -> Unit) {
        onDialBorrowerCallback = callback
    }

    fun setOnRemindOwnerCallback(callback: (String) -> Unit) {
        onRemindOwnerCallback = callback
    }

    fun setOnItemClickListener(listener: (ItemBorrowingItemBean) -> Unit) {
        onItemClickListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ItemBorrowingItemBean?) {
        // A null row is skipped, and the view is left as it was.
        item ?: return

        // Only status "1" counts as lent, which adds the red to-return suffix below and matches
        // the "1" branch of the when.
        val isLending = item.lendStatus == "1"
        // lendType "2" shows the company group and makes an overdue reminder dial the borrower;
        // any other value is handled as a room borrower.
        val isCompanyBorrower = item.lendType == "2"

        holder.itemView.apply {

            // This is set again on every bind so that a recycled view reports the item it now
            // shows.
            setOnClickListener {
                onItemClickListener?.invoke(item)
            }
            // Each lent object on its own line; while lent, the number still to return is appended in red
            lendObjectsView.text = item.orderGoodsList?.joinTo(SpannableStringBuilder(), "\n") { bean ->
                val stringBuilder = SpannableStringBuilder()
                // For example, goodsName "Chair" and lendNum "3" give "ChairX3".
                stringBuilder.append("${bean.goodsName}X${bean.lendNum}")
                if (isLending) {
                    // A null or non-numeric noReturnNum counts as 0, so no suffix is added.
                    val toReturnNum = bean.noReturnNum?.toIntOrNull() ?: 0
                    if (toReturnNum > 0) {
                        val toReturnItemNumberSpannableString =
                            SpannableString(context.getString(R.string.item_borrowing_to_return_item_number_format, bean.noReturnNum)).apply {
                                // The red colour covers only the suffix, not the name and count
                                // before it.
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(context, R.color.common_text_red)
                                    ),
                                    0,
                                    this.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        stringBuilder.append(toReturnItemNumberSpannableString)
                    }
                }

                // Each entry keeps its spans. If orderGoodsList is null, joinTo is skipped and the
                // view gets null text.
                return@joinTo SpannedString(
                    stringBuilder
                )
            }


            borrowerNameView.text = item.lendUserName

            borrowerNameView.setOnClickListener {
                onDialBorrowerCallback?.invoke(item.lendUserMobile)
            }

            if (isCompanyBorrower) {
                borrowerCompanyGroup.visible()
                borrowerRoomGroup.gone()
                borrowerCompanyView.text = item.lendUserCompany
            } else {
                borrowerRoomGroup.visible()
                borrowerCompanyGroup.gone()
                borrowerRoomView.text = item.lendUserRoomAddress
            }

            // These are hidden on every bind and shown again only in the overdue "1" case, so a
            // recycled row never keeps another record's overdue state.
            overTimeGroup.gone()
            remindOwnersButton.gone()
            remindOthersButton.gone()

            // Status "0" shows only the planned return time, "1" shows lend and planned times, and
            // "2" shows lend and actual return times. Any other value hides all three time groups.
            when (item.lendStatus) {
                "0" -> {
                    planReturnTimeGroup.visible()
                    lendTimeGroup.gone()
                    returnTimeGroup.gone()

                    planReturnTimeView.text = item.planReturnTime
                }
                "1" -> {
                    lendTimeGroup.visible()
                    planReturnTimeGroup.visible()
                    returnTimeGroup.gone()

                    lendTimeView.text = item.lendOutTime
                    planReturnTimeView.text = item.planReturnTime

                    // Only a lent record with isTimeOut "1" shows the overdue text and exactly one
                    // of the two reminder buttons.
                    if (item.isTimeOut == "1") {
                        overTimeGroup.visible()

                        if (isCompanyBorrower) {
                            remindOwnersButton.gone()
                            remindOthersButton.visible()

                            remindOthersButton.setOnClickListener {
                                onDialBorrowerCallback?.invoke(item.lendUserMobile)
                            }
                        } else {
                            remindOthersButton.gone()
                            remindOwnersButton.visible()

                            remindOwnersButton.setOnClickListener {
                                onRemindOwnerCallback?.invoke(item.orderId)
                            }
                        }
                        overTimeView.text = context.getString(R.string.item_borrowing_overtime_format, item.timeOutString)
                    }
                }
                "2" -> {
                    lendTimeGroup.visible()
                    returnTimeGroup.visible()
                    planReturnTimeGroup.gone()

                    lendTimeView.text = item.lendOutTime
                    returnTimeView.text = item.returnTime
                }
                else -> {
                    planReturnTimeGroup.gone()
                    lendTimeGroup.gone()
                    returnTimeGroup.gone()
                }
            }
        }
    }
}
