/*
 * Binds each house row of the payment list: its address, either the contact's name with a phone
 * icon or a no-contact placeholder, the number of payment notices sent in the last 30 days, and
 * tags for this year and last year when they are not marked paid. Taps on add-contact,
 * change-phone and send-notice go to the registered UserListener with the holder's position minus
 * one, which is the data index that updateUserName expects. The caller can then write the chosen
 * contact back through updateUserName, which redraws the list. Tapping the name dials the stored
 * number, and tapping the row opens the bill-selection screen for that payer.
 */
package com.braberel.manager.ui.livingpayment.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.livingpayment.LivingPaymentBillSelectMainActivity
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean
import com.braberel.manager.ui.livingpayment.listener.UserListener
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.Utils

class PaymentNewMainRecyclerAdapter : BaseQuickAdapter<LivingPaymentNewMainBean>(R.layout.item_payment_new_main, null) {
    /**
     * Stays null until setCheck is given a listener, so the three action taps do nothing before
     * then.
     */
    private var userListener: UserListener? = null
    fun setCheck(listener: UserListener?) {
        userListener = listener
    }

    /**
     * Puts the chosen contact into row position of the list (the data index, not counting the
     * header); a position outside the list changes nothing.
     */
    fun updateUserName(position: Int, userName: String, mobileNum: String, userId: String, isPayment: String, userType: String) {
        // A click handler's position can fall outside the list, for example -2 when the holder's
        // adapter position is RecyclerView's NO_POSITION (-1), so the index is checked before the
        // row is written.
        if (!Utils.isIndexValid(position, data.size)) return
        data[position].userName = userName
        data[position].mobileNum = mobileNum
        data[position].userId = userId
        data[position].isPayment = isPayment
        data[position].userType = userType
        // Every visible row is rebound, so the new name shows and the add, change and notice
        // buttons switch to their with-contact state.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, bean: LivingPaymentNewMainBean) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.userAddress).text = bean.houseAddress

            // A null or empty userId is what marks a house with no contact, and the same test
            // again picks the add or change button below.
            if (bean.userId.isNullOrEmpty()) {
                findViewById<TextView>(R.id.userName).text = "暂无联系人"
                findViewById<TextView>(R.id.userName).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<TextView>(R.id.urgeBtn).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.userName).text = bean.userName
                findViewById<TextView>(R.id.userName).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.phone_on, 0)
                findViewById<TextView>(R.id.urgeBtn).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.monthCount).text = String.format("近30日发送催缴次数：%s", bean.noticeCount)
            // A tag is hidden only when its flag is exactly true, so a null flag shows the row as
            // unpaid.
            findViewById<TextView>(R.id.thisYearTag).visibility = if (bean.isCurrentYearHasPaid == true) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.lastYearTag).visibility = if (bean.isLastYearHasPaid == true) View.GONE else View.VISIBLE
            if (bean.userId.isNullOrEmpty()) {
                findViewById<TextView>(R.id.addUser).visibility = View.VISIBLE
                findViewById<TextView>(R.id.changeTel).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.addUser).visibility = View.GONE
                findViewById<TextView>(R.id.changeTel).visibility = View.VISIBLE
            }
            // Listeners are set again on every bind because views are recycled, and the position
            // is read when the tap happens, so it matches the row as currently placed.
            findViewById<TextView>(R.id.addUser).setOnClickListener {
                userListener?.onAddUser(bean, holder.adapterPosition - 1)
            }
            findViewById<TextView>(R.id.changeTel).setOnClickListener {
                userListener?.onChangeUser(bean, holder.adapterPosition - 1)
            }
            findViewById<TextView>(R.id.urgeBtn).setOnClickListener {
                userListener?.onUrgeUser(bean, holder.adapterPosition - 1)
            }
            findViewById<TextView>(R.id.userName).setOnClickListener {
                DialogManager.sendCall(mContext, bean.mobileNum)
            }
            findViewById<RelativeLayout>(R.id.itemClickView).setOnClickListener {
                val payerbean = LivingPaymentPayerBean().apply {
                    payerId = bean.userId
                    payerName = bean.userName
                    payUserAddress = bean.houseAddress
                    payerPhone = bean.mobileNum
                    // Raw flag strings from the row are turned into the payer bean's contact and
                    // identity values by LivingPaymentHelper.
                    isContact = LivingPaymentHelper.isPaymentContact(bean.isPayment)
                    payerIdentity = LivingPaymentHelper.getPayerIdentity(bean.userType)
                    houseId = bean.houseId.toString()
                }
                Intent(mContext, LivingPaymentBillSelectMainActivity::class.java).apply {
                    // The payer travels as the "payUser" extra, and the screen being opened must
                    // read it and "needToastError" under these exact keys.
                    putExtra("payUser", payerbean)
                    putExtra("needToastError", true)
                    mContext.startActivity(this)
                }
            }
        }

    }
}
