/*
 * Binds one row of a house's payment file. The data-binding bean and the type label are set for
 * every row, then classify picks which of four sections is shown and which fields are filled. Some
 * views are shared between kinds: tvRecordTime2 is used by classify 2, 3 and 4, and tvRecordNumber
 * by 1 and 2, so each branch writes its own values into them. Because rows are recycled, every
 * visibility is set on each bind, not only when a view is switched on.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingAdapter
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.ItemPaymentRecordLayoutBinding
import com.braberel.manager.ui.livingpayment.bean.PaymentRecordBean
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.settings.adapter.FeedbackImageAdapter
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

/**
 * The payment file of a house: dun records (classify 1), payments (2), dun notices (3) and
 * one-key duns (4), each row showing the part of its kind.
 */
class PaymentRecordAdapter :
    BaseBindingAdapter<PaymentRecordBean, ItemPaymentRecordLayoutBinding>(R.layout.item_payment_record_layout) {

    override fun convert(holder: BaseDataBindingHolder<ItemPaymentRecordLayoutBinding>?, item: PaymentRecordBean) {
        // Nothing is bound if the holder or its binding is null.
        holder?.bind?.run {
            bean = item
            tvRecordType.text = item.classifyString
            // Exactly one section shows for classify 1 to 4; any other value hides all four and
            // leaves only the type label.
            clRecordItem.visibility = if (item.classify == 1) View.VISIBLE else View.GONE
            clPaymentItem.visibility = if (item.classify == 2) View.VISIBLE else View.GONE
            clNoticeItem.visibility = if (item.classify == 3) View.VISIBLE else View.GONE
            clOneKeyCallItem.visibility = if (item.classify == 4) View.VISIBLE else View.GONE
            when (item.classify) {
                1 -> {
                    tvRecordTime1.text = item.callTime
                    tvRecordClient.text = item.callUserName
                    tvRecordNumber.text = item.methodStr
                    tvRecordResult.text = item.callWishString
                    // A refusal shows its reason and description; a will to pay shows the date
                    // the owner expects to pay.
                    val refused = item.callWish == 2
                    clRefuseInfo.visibility = if (refused) View.VISIBLE else View.GONE
                    // The description row needs both a refusal and a non-empty text: callWish 2
                    // with an empty refusalDesc shows the reason but not the description.
                    clRefuseDescInfo.visibility = if (refused && !item.refusalDesc.isNullOrEmpty()) View.VISIBLE else View.GONE
                    tvRefuseReason.text = item.reasonRefusal
                    tvRefuseDesc.text = item.refusalDesc
                    // The refusal rows and the expected payment date never show together: callWish
                    // 2 hides the date row, and any other value shows it.
                    clRecordLastTime.visibility = if (refused) View.GONE else View.VISIBLE
                    tvRecordLastTime.text = item.expectedPaymentTime
                    tvRecordAgainTime.text = item.furtherCommunicationTime
                    tvRecordRemark.text = item.records
                    // The work order made from this record, if any.
                    val hasOrder = item.isProductionOrder == 1 && !item.orderId.isNullOrEmpty()
                    tvGoOrderDetail.visibility = if (hasOrder) View.VISIBLE else View.GONE
                    tvNoneOrder.visibility = if (hasOrder) View.GONE else View.VISIBLE
                    tvOrderNumber.text = item.orderSerialNumber
                    // The listener is set even while the link is hidden. It opens the
                    // service-order page for this record's orderId, passed in the h5Url extra.
                    tvGoOrderDetail.clickWithTrigger {
                        val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                        intent.putExtra("h5Url", ApiEnvManager.getServiceOrderDetailUrl(item.orderId.safe()))
                        UIHelper.jump(mContext, intent)
                    }
                    val pictures = item.pictures ?: emptyList()
                    tvRecordPicHint.visibility = if (pictures.isEmpty()) View.GONE else View.VISIBLE
                    rvPicList.visibility = if (pictures.isEmpty()) View.GONE else View.VISIBLE
                    // A new four-column GridLayoutManager and a new image adapter are made on
                    // every bind, so a recycled row never keeps another record's pictures.
                    rvPicList.layoutManager = GridLayoutManager(mContext, 4)
                    rvPicList.adapter = FeedbackImageAdapter().apply { setNewData(pictures) }
                    // A tap on the pictures shows them full size.
                    tvRecordPicHint.clickWithTrigger { DisplayActivity.start(mContext, 0, pictures) }
                }
                2 -> {
                    tvRecordTime2.text = item.intime
                    tvPaymentMoney.text = item.orderMoneyTotal
                    // This is the same view that classify 1 fills with methodStr; here it takes
                    // the payment's serial number.
                    tvRecordNumber.text = item.serialNumber
                    tvPaymentRecordHint.text = item.content
                }
                3 -> {
                    tvRecordTime2.text = item.callTime
                    tvNoticeType.text = item.methodStr
                    tvNoticeContent.text = item.noticeContent
                }
                4 -> {
                    tvRecordTime2.text = item.callTime
                    tvOneKeyCallContent.text = item.noticeContent
                }
            }
            // Applies the bean binding now instead of on the next frame, so the row already shows
            // the new record when it is measured.
            executePendingBindings()
        }
    }
}
