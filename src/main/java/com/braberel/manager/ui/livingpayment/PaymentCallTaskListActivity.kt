/*
 * Shows one paged list of payment-call tasks for the id passed in the launching intent, with
 * pull-to-refresh, load-more, a filter dialog and per-row actions (call, switch contact, open the
 * pay page, view or add records). Every request goes through buildParams, which turns the current
 * page and filter fields into a parameter map for the model. The model answers through LiveData:
 * task rows fill the adapter, page info advances mPage, and a status signal ends the loading
 * state. EventBus is registered in initView and unregistered in onDestroy so an added payment
 * record can trigger a refresh.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Intent
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityPaymentCallTaskListBinding
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.livingpayment.adapter.PaymentCallTaskAdapter
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean
import com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean
import com.braberel.manager.ui.livingpayment.event.PaymentRecordAddEvent
import com.braberel.manager.ui.livingpayment.model.PaymentCallTaskListModel
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper
import com.braberel.manager.ui.livingpayment.widget.ChooseOwnerDialog
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterLivingPaymentDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.decoration.CommonVerticalDecoration
import com.belvabex.common.utils.safe

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 缴费管理员沟通任务列表
 * */
class PaymentCallTaskListActivity : BaseBindingActivity<ActivityPaymentCallTaskListBinding>(), FilterDialogConfirmListener {

    /**
     * Read from the intent extra "id" in initData and sent as remindTaskButlerId on every request.
     */
    private var mId:String? =null
    private val mAdapter by lazy { PaymentCallTaskAdapter() }
    val mModel by lazy { PaymentCallTaskListModel() }
    private val mToolbar by lazy { Toolbar.create(this) }
    /**
     * Last page number reported by pageResult. buildParams asks for mPage + 1, and the taskList
     * observer replaces rather than appends rows while it is still 0.
     */
    private var mPage = 0
    /**
     * Names the completion-status section in the filter dialog and is also used to read that
     * section's chosen option back in confirm.
     */
    private val UN_STATUS_TYPE = "完成状态"
    private var filterDialog:FilterLivingPaymentDialog? = null
    /**
     * These filter values are copied from the dialog in confirm. Null or empty ones are left out
     * of the request.
     */
    private var selectedRoomId:String? = null
    private var selectedBuildingNumber:String? = null
    private var selectedBlockName:String? = null
    private var finishStatus:String? = null
    private var refuseCount:Int? = null

    /**
     * Row index saved in onSwitchOwner for the later contact result. -1 means no row, which
     * isIndexValid rejects.
     */
    private var currentPosition = -1

    private val mEmptyView by lazy {
        // Created hidden. The status observer shows it only when the adapter has no rows.
        EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).also { it.gone() }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        mToolbar.setTitle("任务明细")
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(CommonVerticalDecoration(DisplayUtil.dip2px(this, 8f)))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
        // The 20 here matches the pageSize "20" sent by buildParams.
        mAdapter.openLoadMore(20)
    }

    override fun initViewModelCallBack() {
        // This replaces the data only while mPage is still 0. A refresh therefore depends on the
        // list arriving before pageResult moves mPage.
        mModel.taskList.observe(this, Observer {
            if (mPage == 0){
                mAdapter.setNewData(it)
            }else{
                mAdapter.addData(it)
            }
        })
        // Once the server reports no more pages, loadComplete stops further load-more calls.
        // Storing curPage makes the next request ask for curPage + 1, e.g. 2 leads to curPage=3.
        mModel.pageResult.observe(this, Observer {
            if (!it.isHasMore){
                mAdapter.loadComplete()
            }
            mPage = it.curPage
        })
        // This marks the end of any request, success or not. It hides loading, stops the refresh
        // spinner and shows the empty view only when there are no rows.
        mModel.status.observe(this, Observer {
            misLoading()
            binding.refreshLayout.isRefreshing = false
            mEmptyView.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        })
        // Copies the chosen contact into the row saved in currentPosition and redraws only that
        // row. A null result or a stale index changes nothing.
        mModel.selectOwnerInfoBean.observe(this, Observer {
            if (it != null && Utils.isIndexValid(currentPosition, mAdapter.data.size)){
                mAdapter.data[currentPosition].mobileNum = it.mobileNum
                mAdapter.data[currentPosition].ownerId = it.id
                mAdapter.data[currentPosition].isPayment = it.isPayment
                mAdapter.data[currentPosition].userName = it.userName
                mAdapter.data[currentPosition].userType = it.userType
                mAdapter.notifyItemChanged(currentPosition)
            }
        })
    }

    override fun initListener() {
        mToolbar.back()
        // buildParams(true) resets mPage, so a refresh always asks for page 1.
        binding.refreshLayout.initSwipeRefresh {
            mModel.getPaymentTaskList(mContext,buildParams(true))
        }
        mAdapter.setOnLoadMoreListener {
            mModel.getPaymentTaskList(mContext, buildParams())
        }
        mAdapter.setOnDealWithListener(object :PaymentCallTaskAdapter.PaymentTaskDetailListener{
            override fun onCallPhone(bean: PaymentCallTaskDetailBean) {
                DialogManager.sendCall(mContext, bean.mobileNum)
            }

            override fun onSwitchOwner(bean: PaymentCallTaskDetailBean, position: Int) {
                // Saved before the dialog opens so that the selectOwnerInfoBean observer can find
                // the row later.
                currentPosition = position
                ChooseOwnerDialog.getInstance(bean.houseId.safe()
                    , "切换联系人"
                    , bean.houseAddress.safe()
                    , bean.ownerId.safe()) {
                        // Loading is shown here and hidden in the updatePaymentUser callback. The
                        // row itself is updated through selectOwnerInfoBean.
                        showLoading()
                        mModel.updatePaymentUser(mContext, bean.houseId.safe(), it,){
                            misLoading()
                        }
                    }.show(supportFragmentManager, "ChooseOwnerDialog")
            }

            override fun goToPayPage(bean: PaymentCallTaskDetailBean) {
                // Builds the payer from the row's owner, contact flag and identity, then passes it
                // to the bill selection screen.
                val payerBean = LivingPaymentPayerBean()
                payerBean.payerId = bean.ownerId
                payerBean.payerName = bean.userName
                payerBean.payUserAddress = bean.houseAddress
                payerBean.payerPhone = bean.mobileNum
                payerBean.setContact(LivingPaymentHelper.isPaymentContact(bean.isPayment))
                payerBean.payerIdentity = LivingPaymentHelper.getPayerIdentity(bean.userType)
                payerBean.houseId = bean.houseId.toString()
                val intent = Intent(mContext, LivingPaymentBillSelectMainActivity::class.java)
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra("payUser", payerBean as Parcelable)
                intent.putExtra("needToastError", true)
                UIHelper.jump(mContext, intent)
            }

            override fun goToRecordListPage(bean: PaymentCallTaskDetailBean) {
                val intent = Intent(mContext, PaymentRecordActivity::class.java)
                intent.putExtra("roomId",bean.houseId.safe())
                intent.putExtra("houseAddress",bean.houseAddress.safe())
                UIHelper.jump(mContext, intent)
            }

            override fun goToAddRecordPage(bean: PaymentCallTaskDetailBean) {
                val intent = Intent(mContext, PaymentRecordAddActivity::class.java)
                intent.putExtra("roomId",bean.houseId.safe())
                intent.putExtra("houseAddress",bean.houseAddress.safe())
                UIHelper.jump(mContext, intent)
            }
        })
        // The dialog is built on the first tap only. Later taps show the same instance, so earlier
        // selections stay in place.
        binding.filterBtn.setButtonClickListener {
            if (filterDialog == null){
                setupDialog()
            }else{
                filterDialog?.show()
            }
        }
    }

    override fun initData() {
        mId = intent.getStringExtra("id")
        showLoading()
        mModel.getPaymentTaskList(mContext,buildParams(true))
    }

    override fun confirm() {
        // Returns the option value "0" or "1" set up in setupDialog, or null when nothing is
        // chosen.
        finishStatus = filterDialog?.getOptionFor(UN_STATUS_TYPE)// 0:未完成 1:已完成
        selectedRoomId = filterDialog?.selectRoomId
        selectedBlockName = filterDialog?.selectedBlockName
        selectedBuildingNumber = filterDialog?.selectedBuildingNumber
        // Plain let also runs on null, and isNullOrEmpty covers that case. Empty or non-numeric
        // text becomes null and is not sent, while "3" becomes refusePayMin=3.
        refuseCount = filterDialog?.refuseCount.let {
            if (it.isNullOrEmpty()) {
                null
            } else {
                it.toIntOrNull()
            }
        }
        // Filters always restart from page 1.
        showLoading()
        mModel.getPaymentTaskList(mContext,buildParams(true))
    }

    private fun setupDialog() {
        filterDialog = FilterLivingPaymentDialog(mContext, this).apply {
            val tempList = mutableListOf<MenuTypeBean>().apply {
                add(MenuTypeBean("未完成", "0"))
                add(MenuTypeBean("已完成", "1"))
            }
            addSection(UN_STATUS_TYPE, tempList)
        }
        filterDialog?.show()
    }

    /**
     * Example: with mPage 2 and isRefresh false, the map holds curPage=3 and pageSize=20, plus
     * remindTaskButlerId and any non-empty filters.
     */
    private fun buildParams(isRefresh: Boolean = false): MutableMap<String, String> {
        if (isRefresh){mPage = 0}
        val paramMap = mutableMapOf("curPage" to (mPage + 1).toString(), "pageSize" to "20")
            .also {
                it["remindTaskButlerId"] = mId.safe()
            }
        if (!selectedRoomId.isNullOrEmpty()){
            paramMap["houseId"] = selectedRoomId.safe()
        }
        if (!selectedBlockName.isNullOrEmpty()){
            paramMap["blockName"] = selectedBlockName.safe()
        }
        if (!selectedBuildingNumber.isNullOrEmpty()){
            paramMap["buildingNumber"] = selectedBuildingNumber.safe()
        }
        if (!finishStatus.isNullOrEmpty()){
            paramMap["finishStatus"] = finishStatus.safe()
        }
        // Zero is still sent, because only a null refuseCount is skipped.
        refuseCount?.let {
            paramMap["refusePayMin"] = it.safe().toString()
        }
        return paramMap
    }

    /**
     * Reloads page 1 on the main thread whenever a PaymentRecordAddEvent is posted. The filters
     * are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: PaymentRecordAddEvent){
        mModel.getPaymentTaskList(mContext,buildParams(true))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_call_task_list
    }

    override fun onDestroy() {
        // Unregistering here keeps the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
