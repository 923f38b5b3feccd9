/*
 * Lets the user pick a payer for a temporary living payment at the currently saved address, then
 * opens the payment screen for that payer. The address is read from shared preferences and shown
 * together with the community name, and tapping it opens an address picker. Each time the activity
 * resumes, it fetches the payers for the saved room, or for the building when there is no room.
 * The fetched payers fill a list that the adapter shares. A row tap stores its position in
 * checkPosition, and save() reads that position to decide what to open.
 */
package com.braberel.manager.ui.livingpayment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.checkin.address.SelectAddressActivity
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.TempPaymentUserBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.ProgressDialogUtils

import kotlinx.android.synthetic.main.activity_living_temp_payer.*

class LivingTempSelectPayerActivity : BaseTitleLoadViewActivity() {
    companion object {
        /**
         * Request code for the address picker, matched in onActivityResult so that only that
         * result refreshes the address.
         */
        const val REQUEST_GET_ADDRESS = 0x10

        fun start(context: Context) {
            UIHelper.jump(context, LivingTempSelectPayerActivity::class.java)
        }
    }

    // Created lazily, so the service is only built on the first getUserList call.
    private val apiService by lazy { RetrofitManager.createService(LivingPaymentService::class.java) }

    override fun getTitleString(): String {
        return getString(R.string.living_temp_payment_select_payer)
    }

    // Cached copy of the saved address, reloaded here and after a successful return from the
    // picker.
    private var address = ""

    override fun setContent() {
        address = LMManagerSharePref.getAddress(mContext)
        showAddress.text = "%s-%s".format(LoginInfoManager.getCurrentCommunityName(), address)
        saveBtn.setButtonClickListener { save() }
        showAddress.setOnClickListener { goAddress() }
    }

    override fun getLayoutResId() = R.layout.activity_living_temp_payer

    // Reloading on every resume also refetches payers after returning from the address picker or
    // the payment screen, because onActivityResult runs before onResume.
    override fun onResume() {
        super.onResume()
        getUserList()
    }

    private fun goAddress() {
        val intent = Intent(mContext, SelectAddressActivity::class.java)
        // Flags for the address picker, which reads them by these key names.
        intent.putExtra("isSaveOrigin", true)
        intent.putExtra("isSupportParking", true)
        startActivityForResult(intent, REQUEST_GET_ADDRESS)
    }

    private var isNullUser = true

    private fun save() {
        // With no payers loaded, builds a dialog offering a return to the home screen or a new
        // address choice instead of continuing.
        if (list.isEmpty()) {
            CustomNormalDialog(mContext)
                    .setMessage(R.string.living_temp_payment_select_no_payer_tips)
                    .setNegativeButton(getString(R.string.return_to_main)) {
                        HomeActivity.start(mContext, false)
                    }
                    .setPositiveButton(getString(R.string.add_living_temp_payment_reselect_address)) {
                        goAddress()
                    }
        } else if (checkPosition != -1) {
            // Checks the stored position against the current list size before indexing, so a list
            // that changed in size cannot be indexed out of range.
            if (Utils.isIndexValid(checkPosition, list.size))
                LivingTempPaymentActivity.start(mContext, list[checkPosition])
        } else {
            CustomToast.makeToast(mContext, R.string.living_temp_payment_select_payer_tips)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the address request rereads the address, and a cancelled picker
        // leaves the label unchanged.
        if (requestCode == REQUEST_GET_ADDRESS && resultCode == Activity.RESULT_OK) {
            address = LMManagerSharePref.getAddress(mContext)
            showAddress.text = "%s-%s".format(LoginInfoManager.getCurrentCommunityName(), address)
        }
    }

    // -1 means nothing is selected. A row tap sets it, and every reload resets it, so an old
    // selection never points into a new list.
    var checkPosition = -1
    private var list: MutableList<TempPaymentUserBean> = mutableListOf()
    private fun setUserList() {
        userList.layoutManager = LinearLayoutManager(this)
        // The adapter wraps the same list instance, so later clear/addAll calls plus a notify
        // update the rows without creating a new adapter.
        userList.adapter = object : BaseQuickAdapter<TempPaymentUserBean>(R.layout.activity_temp_payment_select_payer_item, list) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(helper: BaseViewHolder, item: TempPaymentUserBean) {
                helper.setText(R.id.tagName, item.customerKind)
                val userCheckImg = helper.getView<ImageView>(R.id.userCheckImg)
                val userCheckName = helper.getView<TextView>(R.id.userCheckName)
                userCheckName.text = item.customerName
                // A row is highlighted, with blue text and a visible check, only when its adapter
                // position equals checkPosition.
                userCheckName.setTextColor(if (checkPosition == helper.adapterPosition) ContextCompat.getColor(mContext, R.color.main_tint_blue) else ContextCompat.getColor(mContext, R.color.text_normal))
                userCheckImg.visibility = if (checkPosition == helper.adapterPosition) View.VISIBLE else View.INVISIBLE
                helper.convertView.setOnClickListener {
                    checkPosition = helper.adapterPosition
                    // A full refresh is needed so that the previously selected row also redraws
                    // without its highlight.
                    notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @SuppressWarnings("checkResult")
    private fun getUserList() {
        // Cleared before loading because the list contents are about to be replaced.
        checkPosition = -1
        // Fall back to the building when no room is selected
        var roomNum = LMManagerSharePref.getRoomId(mContext)
        if (roomNum.isNullOrEmpty()) {
            roomNum = LMManagerSharePref.getBuildingId(mContext)
        }
        ProgressDialogUtils.showProgress(mContext)
        // The subscription is added only when compositeDisposable is not null, and the progress
        // dialog is dismissed on both success and error.
        compositeDisposable?.add(apiService.getUserList(roomNum)
                .trans()
                .doAfterTerminate { ProgressDialogUtils.cancelProgress() }
                .subscribe({
                    list.clear()
                    // An empty result still clears the old rows. If no adapter exists yet, the
                    // notify is skipped and the list stays unset.
                    if (it.isNullOrEmpty()) {
                        userList.adapter?.notifyDataSetChanged()
                    } else {
                        list.addAll(it)
                        // The adapter is created on the first non-empty result and only notified
                        // on later loads.
                        if (userList.adapter == null) {
                            setUserList()
                        } else {
                            userList.adapter?.notifyDataSetChanged()
                        }
                    }
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        // Shows the server's message from the error response, which may be null.
                        CustomToast.showError(mContext, resp?.msg)
                    }
                })
        )
    }
}
