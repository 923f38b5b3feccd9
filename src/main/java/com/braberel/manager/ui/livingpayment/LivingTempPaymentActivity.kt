/*
 * Builds a list of temporary charge entries for the payer passed in the intent, then posts them to
 * get an order confirmation. Entries are added and edited in AddLivingTempPaymentActivity and come
 * back through onActivityResult, and are deleted from a row's dialog. orderList holds the entries,
 * and idContainer holds a "chargeItemId-ruleId" key for each one and is sent with every add or
 * edit request. After any change to orderList, setAddBtn updates the address and add button for
 * the new count, and setOrderList rebuilds the rows, the keys and the stored row position.
 */
package com.braberel.manager.ui.livingpayment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.CONTEXT_INNER_COMMON_KEY
import com.braberel.manager.core.extension.start
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.checkin.address.SelectAddressActivity
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.LivingTempBean
import com.braberel.manager.ui.livingpayment.bean.TempOrderConfirmBean
import com.braberel.manager.ui.livingpayment.bean.TempOrderPostBean
import com.braberel.manager.ui.livingpayment.bean.TempPaymentUserBean
import com.braberel.manager.ui.livingpayment.widget.TextStepView
import com.braberel.manager.uitls.ContentUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.CommonBottomButton

import java.math.BigDecimal
import java.util.HashSet

import kotlin.collections.toList

class LivingTempPaymentActivity: BaseTitleLoadViewActivity() {
    override fun getTitleString(): String = getString(R.string.living_temp_payment)

    /**
     * Payer read from the intent in setContent. It can be null, and genOrder then posts null payer
     * fields through the safe calls.
     */
    private var userBean: TempPaymentUserBean? = null
    private var address: String = ""
    /**
     * Entries in display order. After setOrderList runs, a row's index is the entry's position in
     * this list.
     */
    private val orderList:MutableList<LivingTempBean> = mutableListOf()
    /**
     * Keys are formatted "chargeItemId-ruleId", so two entries with the same item and rule share
     * one key in this set.
     */
    private val idContainer = HashSet<String>()

    override fun getLayoutResId(): Int = R.layout.activity_living_temp_payment

    override fun setContent() {
        address = LMManagerSharePref.getAddress(mContext)
        // The cast is to a nullable type, so a missing extra gives null rather than an exception.
        userBean = intent.getSerializableExtra(CONTEXT_INNER_COMMON_KEY) as TempPaymentUserBean?
        (findViewById<TextStepView>(R.id.textStepView)).setTextList(getStepList())
        (findViewById<TextStepView>(R.id.textStepView)).setTextSize(15f)
        findViewById<TextView>(R.id.showAddress).text = String.format("%s-%s", LoginInfoManager.getCurrentCommunityName(), address)
        findViewById<TextView>(R.id.showAddress).setOnClickListener { goAddress() }

        findViewById<CommonBottomButton>(R.id.nextBtn).setButtonClickListener { genOrder() }
        // With the list still empty, this leaves the address enabled and the add button showing
        // its first-entry text.
        addOrder()
    }

    private fun addOrder() {
        setAddBtn()
        findViewById<LinearLayout>(R.id.addOrderBtn).setOnClickListener {
            val bundle = Bundle()
            // Sends the keys of the current entries along with the add request.
            bundle.putSerializable(ID_CONTAINER,idContainer)
            AddLivingTempPaymentActivity.startForResult(mContext,bundle, GEN_ORDER)
        }
    }

    private fun getStepList(): List<String>{
        val list = mutableListOf<String>()
        list.addAll(resources.getStringArray(R.array.temp_payment_list).toList())
        return list
    }

    private fun goAddress(){
        val intent = Intent(mContext, SelectAddressActivity::class.java)
        intent.putExtra("isSaveOrigin", true)
        intent.putExtra("isSupportParking", true)
        // Request code 16 is matched in onActivityResult below.
        startActivityForResult(intent, 16)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, so a cancelled add or edit leaves the list
        // unchanged.
        if(resultCode == RESULT_OK){
            when (requestCode) {
                16 -> {
                    // After an address is picked, the payer selection screen opens. The address
                    // shown here is not refreshed in this branch.
                    LivingTempSelectPayerActivity.start(this)
                }
                GEN_ORDER -> {
                    handResult(data)
                }
                EDIT_ORDER -> {
                    handEditResult(data)
                }
            }
        }
    }

    private fun handResult(data: Intent?) {
        if (null == data) {
            return
        }
        val newBean = data.getSerializableExtra("RESULT_BENA") as LivingTempBean

        // The entry is appended without a duplicate check. setOrderList then derives its key with
        // the others.
        orderList.add(newBean)
        setAddBtn()
        setOrderList()
    }

    private fun handEditResult(data: Intent?) {
        if (null == data) {
            return
        }
        val newBean = data.getSerializableExtra("RESULT_BENA") as LivingTempBean

        // -1 means no row menu has been opened since the last rebuild. The size check skips a
        // position that no longer exists in the list.
        if(lastClickPosition == -1 || lastClickPosition >= orderList.size){
            return
        }

        // lastClickKey is the entry's key before the edit, so it is dropped here and the edited
        // entry's key is added below.
        if (idContainer.contains(lastClickKey)) {
            idContainer.remove(lastClickKey)
        }

        orderList[lastClickPosition] = newBean

        idContainer.add(String.format("%s-%s", newBean.subBean.chargeItemId, newBean.ruleBean.id))

        setAddBtn()
        setOrderList()
    }

    private fun setAddBtn() {
        // Example: adding the 20th entry hides the add button, and the address stays disabled from
        // the earlier branch. Deleting one to reach 19 shows the button again with its
        // continue-adding text. At 0 the address can be changed again.
        when(orderList.size){
            0 -> {
                findViewById<TextView>(R.id.showAddress).isEnabled = true
                findViewById<TextView>(R.id.showAddress).setCompoundDrawablesWithIntrinsicBounds(R.drawable.loc1_icon,0,R.drawable.list_pointer2,0)
                findViewById<LinearLayout>(R.id.addOrderBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.addBtnText).text = getString(R.string.add_living_temp_payment_text)
            }
            20->{
                findViewById<LinearLayout>(R.id.addOrderBtn).visibility = View.GONE
            }
            else ->{
                findViewById<TextView>(R.id.showAddress).isEnabled = false
                findViewById<TextView>(R.id.showAddress).setCompoundDrawablesWithIntrinsicBounds(R.drawable.loc1_icon,0,0,0)
                findViewById<LinearLayout>(R.id.addOrderBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.addBtnText).text = getString(R.string.add_living_temp_payment_goon_add)
            }
        }
    }

    private fun setOrderList() {
        // The set is refilled from orderList below, so it holds exactly the keys of the current
        // entries.
        idContainer.clear()

        // Resetting the position keeps handEditResult from using a row index from before the
        // rebuild.
        lastClickPosition = -1

        findViewById<LinearLayout>(R.id.orderListContainer).removeAllViews()

        orderList.forEachIndexed { index, it ->
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_living_temp_order_list,null)
            val moreBtn = view.findViewById<ImageView>(R.id.moreBtn)
            val showItemName = view.findViewById<TextView>(R.id.showItemName)
            val showMoney = view.findViewById<TextView>(R.id.showMoney)
            val showTimeRange = view.findViewById<TextView>(R.id.showTimeRange)

            idContainer.add(String.format("%s-%s", it.subBean.chargeItemId, it.ruleBean.id))

            showItemName.text = it.ruleBean.name
            showMoney.text = Utils.getPriceStyle(it.money.toString())
            showTimeRange.text = String.format("%s ~ %s", it.startTime, it.endTime)

            findViewById<LinearLayout>(R.id.orderListContainer).addView(view)

            // The position and key are stored when the menu opens, and handEditResult reads them
            // once the edit returns.
            moreBtn.setOnClickListener { _ ->
                showSingleDialog(it,view)
                lastClickPosition = index
                lastClickKey = String.format("%s-%s", it.subBean.chargeItemId, it.ruleBean.id)
            }
        }
    }

    private fun showSingleDialog(bean: LivingTempBean, view: View){
        AlertDialog.Builder(mContext)
                .setItems(arrayOf("编辑","删除")){ dialog, which ->
                    dialog.dismiss()
                    // Index 0 is edit and index 1 is delete, matching the order of the item array.
                    when(which){
                        0->{
                            val bundle = Bundle()
                            bundle.putSerializable(EDIT_ORDER_BEAN, bean)
                            bundle.putSerializable(ID_CONTAINER,idContainer)
                            AddLivingTempPaymentActivity.startForResult(mContext, bundle, EDIT_ORDER)
                        }
                        1->{
                            findViewById<LinearLayout>(R.id.orderListContainer).removeView(view)

                            val key = String.format("%s-%s", bean.subBean.chargeItemId, bean.ruleBean.id)
                            if (idContainer.contains(key)) {
                                idContainer.remove(key)
                            }

                            // Removes the first element equal to bean. setOrderList then rebuilds
                            // every row, key and position from the list that remains.
                            orderList.remove(bean)
                            setAddBtn()
                            // Rebuild the rows so every row's stored position matches the list again
                            setOrderList()
                        }
                    }
                }.create().show()
    }


    private fun genOrder() {
        // An empty list shows a toast instead of posting.
        if(orderList.size > 0){
            val tempOrderPostBean = TempOrderPostBean()
            tempOrderPostBean.newseeCustomerId = userBean?.customerID
            tempOrderPostBean.payUserName = userBean?.customerName
            tempOrderPostBean.payUserPhone = userBean?.mobilePhone
            tempOrderPostBean.payUserType = userBean?.customerKind
            tempOrderPostBean.customerTaxCode = userBean?.customerTaxCode
            // The room comes from the building and room ids stored in shared preferences.
            tempOrderPostBean.roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext),LMManagerSharePref.getRoomId(mContext))

            val list = mutableListOf<TempOrderPostBean.OrderDetailBean>()
            var commonPrice = 0.0
            orderList.forEach {
                val detailBean = TempOrderPostBean.OrderDetailBean()
                detailBean.billingStartTime = it.startTime
                detailBean.billingEndTime = it.endTime
                detailBean.chargeItemId = it.subBean.chargeItemId.toString()
                detailBean.chargeStandardId = it.ruleBean.id.toString()
                detailBean.money = it.money.toString()
                list.add(detailBean)

                // Adding through BigDecimal avoids binary rounding. For example, add(0.1, 0.2)
                // returns 0.3, whereas 0.1 + 0.2 in Double gives 0.30000000000000004.
                commonPrice = add(commonPrice,it.money)
            }
            tempOrderPostBean.totalPrice = commonPrice
            tempOrderPostBean.orderDetail = list

            ProgressDialogUtils.showProgress(mContext)
            // doOnTerminate runs on both success and error, so the progress dialog closes either
            // way.
            compositeDisposable?.add(apiService.getTempPayOrderDetail(tempOrderPostBean).trans()
                    .doOnTerminate { ProgressDialogUtils.cancelProgress() }
                    .subscribe({
                        // The response gets the room id, and the full request is passed to the
                        // confirm screen as JSON.
                        it.payUserHouseId = tempOrderPostBean.roomId
                        val jsonString = Gson().toJson(tempOrderPostBean)
                        LivingPaymentConfirmOrderActivity.start(mContext,it,jsonString)
                    },object:ErrorConsumer() {
                        override fun onError(resp: BaseResp?) {
                            CustomToast.showError(mContext,resp?.msg)
                        }
                    }))
        }else {
            CustomToast.makeToast(mContext,R.string.add_living_temp_add_item_text)
        }
    }

    private fun add(oldCommon:Double, addNum:Double):Double{
        // Converting through toString keeps the short decimal form. new BigDecimal(0.1) would
        // carry the full binary expansion of the double instead.
        val value1 = BigDecimal(oldCommon.toString())
        val value2 = BigDecimal(addNum.toString())
        return value1.add(value2).toDouble()
    }

    /**
     * Created on first use, which here is the first non-empty genOrder.
     */
    private val apiService: LivingPaymentService by lazy {
        RetrofitManager.createService(LivingPaymentService::class.java)
    }

    companion object {
        const val ID_CONTAINER = "ID_CONTAINER"
        /**
         * These request codes differ from the literal 16 used for address selection.
         */
        const val GEN_ORDER = 1010
        const val EDIT_ORDER = 1011
        const val EDIT_ORDER_BEAN = "EDIT_ORDER_BEAN"

        /**
         * Stores the payer under the same key that setContent reads back.
         */
        fun start(context: Context, bean: TempPaymentUserBean) {
            val bundle = Bundle()
            bundle.putSerializable(CONTEXT_INNER_COMMON_KEY, bean)
            context.start(LivingTempPaymentActivity::class, bundle)
        }
    }

    /**
     * Set when a row's menu button is clicked and reset to -1 each time setOrderList runs.
     */
    var lastClickPosition = -1
    var lastClickKey = ""
}
