/*
 * Builds one temporary living-payment item from three inputs and returns it to the caller as a
 * serializable LivingTempBean. The inputs are a rule picked in a SelectPaymentRuleFragment dialog,
 * a date range picked in two chained wheel dialogs, and an amount. setContent reads the launch
 * extras. An EDIT_ORDER_BEAN prefills the form, and without one both dates default to today. A
 * date range is always picked start first, then end. The start waits in tempStartTime, and only
 * confirming the end dialog commits both dates. save checks the rule and amount before it puts the
 * bean in the result and finishes.
 */
package com.braberel.manager.ui.livingpayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.parseCalendar
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.livingpayment.bean.LivingTempBean
import com.braberel.manager.ui.livingpayment.bean.LivingTempRuleBean
import com.braberel.manager.ui.livingpayment.bean.LivingTempSubjectBean
import com.braberel.manager.ui.livingpayment.fragment.SelectPaymentRuleFragment
import com.braberel.manager.ui.livingpayment.utils.EditInputFilter
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.widget.WheelSelectDateDialog
import kotlinx.android.synthetic.main.activity_add_living_temp_payment.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet

class AddLivingTempPaymentActivity : BaseTitleLoadViewActivity() {
    companion object {

        const val RULE_FRAGMENT = "SelectPaymentRuleFragment"
        const val RESULT_BEAN = "RESULT_BENA"

        /**
         * The context is cast to Activity. The bundle must carry ID_CONTAINER, because setContent
         * casts that extra to a non-null set.
         */
        fun startForResult(context: Context, bundle: Bundle, requestCode: Int) {
            val intent = Intent(context, AddLivingTempPaymentActivity::class.java)
            intent.putExtras(bundle)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    private var editBean: LivingTempBean? = null
    private var address = ""
    /**
     * rentTermStartTime and rentTermEndTime hold the committed range shown on screen.
     * tempStartTime holds only a pending start until the end date is confirmed.
     */
    private var rentTermStartTime = ""
    private var rentTermEndTime = ""
    private var tempStartTime = ""
    private val timeFormat = "yyyy-MM-dd"

        /**
         * Comes from the launching intent and is passed to the rule picker fragment.
         */
        private var idContainer = HashSet<String>()
    private var tempSubBean = LivingTempSubjectBean()
    private var tempRuleBean: LivingTempRuleBean = LivingTempRuleBean()
    override fun getTitleString(): String {
        return getString(com.braberel.manager.R.string.add_money_items)
    }

    override fun setContent() {
        idContainer = intent.getSerializableExtra("ID_CONTAINER") as HashSet<String>
        editBean = intent.getSerializableExtra("EDIT_ORDER_BEAN") as LivingTempBean?
        address =
            "${LoginInfoManager.getCurrentCommunityName()}-${LMManagerSharePref.getAddress(mContext)}"
        showAddress.text = address
        textStepView.setTextList(getStepList())
        textStepView.setTextSize(15F)
        if (editBean == null) {
            // The amount filter is only installed when creating a new item. In edit mode the field
            // keeps its prefilled value without it.
            moneyCount.filters = arrayOf<InputFilter>(EditInputFilter())
            setDefTime()
        } else {
            tempSubBean = editBean!!.subBean
            tempRuleBean = editBean!!.ruleBean
            showRule.text = tempRuleBean.name
            rentTermStartTime = editBean!!.startTime
            rentTermEndTime = editBean!!.endTime
            startTime.text = rentTermStartTime
            endTime.text = rentTermEndTime
            // Double.toString gives text like "100.0" or "12.5".
            moneyCount.setText(editBean!!.money.toString())
        }
        // Both buttons run the same start-then-end flow, so the range is always re-picked as a
        // pair.
        endTimeBtn.setOnClickListener {
            selectStartTime()
        }
        startTimeBtn.setOnClickListener {
            selectStartTime()
        }
        saveBtn.setButtonClickListener {
            save()
        }
        selectRuleBtn.setOnClickListener {
            show()
        }
    }

    private fun getStepList(): List<String> {
        val list = ArrayList<String>()
        list.addAll(resources.getStringArray(R.array.temp_payment_list).toList())
        return list
    }

    private fun setDefTime() {
        // Start and end both default to today in yyyy-MM-dd.
        rentTermStartTime = SimpleDateFormat(timeFormat).format(Date())
        rentTermEndTime = SimpleDateFormat(timeFormat).format(Date())
        startTime.text = rentTermStartTime
        endTime.text = rentTermEndTime
    }


    private fun selectStartTime() {
        WheelSelectDateDialog.Builder(mContext)
            .setTitle(R.string.select_start_time)
            .setSelectedDate(rentTermStartTime)
            .setConfirmListener {
                tempStartTime = it
                selectEndTime()
            }
            .show()
    }

    private fun show() {
        val fragment = SelectPaymentRuleFragment.newInstance(idContainer)
        fragment.show(supportFragmentManager, RULE_FRAGMENT)
        fragment.confirmListener = object : SelectPaymentRuleFragment.ConfirmListener {
            override fun onConfirm(subBean: LivingTempSubjectBean, ruleBean: LivingTempRuleBean) {
                tempSubBean = subBean
                tempRuleBean = ruleBean
                showRule.text = ruleBean.name
            }
        }
    }

    private fun selectEndTime() {
        // If the pending start does not parse, the end picker's minimum falls back to tomorrow.
        val minDate = tempStartTime.parseCalendar(timeFormat) ?: run {
            Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
            }
        }
        WheelSelectDateDialog.Builder(mContext)
            .setTitle(R.string.select_end_time)
            .setMinDate(minDate)
            .setSelectedDate(minDate)
            .setConfirmListener {
                // Dismissing the end dialog without confirming leaves the earlier range untouched,
                // because only this listener commits the pending start.
                rentTermStartTime = tempStartTime
                rentTermEndTime = it
                startTime.text = rentTermStartTime
                endTime.text = rentTermEndTime
            }
            .show()
    }

    private fun save() {
        // The check reads the displayed rule name, which edit mode prefills from ruleBean.name.
        if (TextUtils.isEmpty(showRule.text.toString())) {
            CustomToast.makeToast(mContext, getString(R.string.add_living_temp_select_rule))
            return
        }
        val moneyTemp = moneyCount.text.toString()
        val money = moneyTemp.toDoubleOrNull()
        // For example, "abc" gives null and "0" gives 0.0, and both are rejected, while "12.5"
        // passes and is stored as 12.5.
        if (TextUtils.isEmpty(moneyTemp) || money == null || money <= 0) {
            CustomToast.makeToast(mContext, getString(R.string.add_living_temp_input_money))
            return
        }
        val bean = LivingTempBean()
        bean.ruleBean = tempRuleBean
        bean.subBean = tempSubBean
        // roomName is the community name and the stored address joined by a hyphen, as built in
        // setContent.
        bean.roomName = address
        bean.startTime = rentTermStartTime
        bean.endTime = rentTermEndTime
        bean.money = money
        val bundle = Bundle()
        bundle.putSerializable(RESULT_BEAN, bean)
        val intent = Intent()
        intent.putExtras(bundle)
        // The caller receives the bean under RESULT_BEAN in its result for the request code it
        // passed to startForResult.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getLayoutResId() = R.layout.activity_add_living_temp_payment

}
