/*
 * Shows a paged list of room payment records that can be filtered by unpaid type, address and
 * refusal count, and opens bill selection for a tapped payer. Every request is built by
 * buildParams from the current page and the stored filter fields. Results come back through the
 * model's LiveData observers in initViewModelCallBack. mPage is shared state: a refresh or a
 * filter confirm resets it to 0 so the next list replaces the adapter data, and pageResult moves
 * it forward so load-more asks for the following page. Filter values are copied from the dialog
 * into fields only on confirm.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityLivingPaymentWithButlerBinding
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.livingpayment.adapter.LivingPaymentWithButlerAdapter
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean
import com.braberel.manager.ui.livingpayment.model.LivingPaymentWithButlerModel
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterLivingPaymentDialog
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

// 房间缴费明细（带待缴类型/地址筛选）
class LivingPaymentWithButlerActivity : BaseBindingActivity<ActivityLivingPaymentWithButlerBinding>(), FilterDialogConfirmListener {

    /**
     * Created on the first filter tap and then kept, so later taps reopen the same dialog with its
     * earlier selections.
     */
    private var filterDialog: FilterLivingPaymentDialog? = null

    private val mToolbar by lazy { Toolbar.create(this) }
    private val mAdapter by lazy { LivingPaymentWithButlerAdapter() }
    private val mModel by lazy { LivingPaymentWithButlerModel() }
    /**
     * Last page loaded, where 0 means nothing is loaded yet; requests ask for mPage + 1.
     */
    private var mPage = 0
    /**
     * Used as the section title in setupDialog and as the lookup key in confirm, so both uses must
     * keep the same text.
     */
    private val UN_PAY_TYPE = "待缴类型"
    private var selectedRoomId: String? = null
    private var selectedBlockName: String? = null
    private var selectedBuildingNumber: String? = null
    /**
     * Null when the dialog field is empty or not a number, which leaves refusePayMin out of the
     * request.
     */
    private var refuseCount: Int? = null
    private var notPaidType: String? = null

    private val mEmptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).apply {
            gone()
        }
    }

    override fun initView() {
        mToolbar.setTitle("房间缴费明细")
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 8f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
    }

    override fun initViewModelCallBack() {
        // The list is replaced only while mPage is still 0 after a refresh-type request; otherwise
        // the rows are appended.
        mModel.paymentList.observe(this, { single ->
            if (mPage == 0) {
                mAdapter.setNewData(single)
            } else {
                mAdapter.addData(single)
            }
        })

        // Stores the server's current page, so after page 1 arrives, a load-more request sends
        // curPage "2".
        mModel.pageResult.observe(this, { single ->
            if (!single.isHasMore) {
                mAdapter.loadComplete()
            }
            mPage = single.curPage
        })

        // Runs after a request finishes. It ends both the loading indicator and pull-to-refresh,
        // then shows the empty view only when the adapter holds no rows.
        mModel.status.observe(this, { res ->
            misLoading()
            binding.refreshLayout.setRefreshing(false)
            mEmptyView.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun initListener() {
        mToolbar.back()
        binding.tvTip.clickWithTrigger {
            CustomNormalDialog(mContext)
                    .setTitle("名词解释")
                    .setMessage("往年未缴：该资产下存在往年未缴的账单\n今年未缴：该资产下存在今年未缴的账单\n拒缴次数：线下催缴几次后仍未缴费       ")
                    .setPositiveButton("我知道了") { }
        }

        binding.filterBtn.setButtonClickListener {
            if (filterDialog == null) {
                setupDialog()
            } else {
                filterDialog?.show()
            }
        }

        binding.refreshLayout.initSwipeRefresh {
            mModel.getLivingPaymentList(mContext, buildParams(true))
        }

        mAdapter.setOnLoadMoreListener {
            mModel.getLivingPaymentList(mContext, buildParams())
        }

        // Copies the tapped row into a payer bean for the bill selection screen, mapping the
        // payment flag and the user type through LivingPaymentHelper.
        mAdapter.setOnItemClickListener { item, position ->
            var payUser = LivingPaymentPayerBean().apply {
                payerId = item.userId
                payerName = item.userName
                payUserAddress = item.houseAddress
                payerPhone = item.mobileNum
                isContact = LivingPaymentHelper.isPaymentContact(item.isPayment)
                payerIdentity = LivingPaymentHelper.getPayerIdentity(item.userType)
                houseId = item.houseId
            }
            val intent = Intent(mContext, LivingPaymentBillSelectMainActivity::class.java).apply {
                putExtra("payUser", payUser)
                putExtra("needToastError", true)
            }
            UIHelper.jump(mContext,intent)
        }
    }

    override fun initData() {
        showLoading()
        mModel.getLivingPaymentList(mContext, buildParams(true))
    }

    /**
     * Copies the dialog's selections into fields so that later pages keep the same filter, then
     * reloads from the first page.
     */
    override fun confirm() {
        showLoading()
        notPaidType = filterDialog?.getOptionFor(UN_PAY_TYPE)
        selectedRoomId = filterDialog?.selectRoomId
        selectedBlockName = filterDialog?.selectedBlockName
        selectedBuildingNumber= filterDialog?.selectedBuildingNumber
        // For example, "3" becomes 3, while "" or "abc" becomes null.
        refuseCount = filterDialog?.refuseCount.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()
        mModel.getLivingPaymentList(mContext, buildParams(true))
    }

    private fun setupDialog() {
        filterDialog = FilterLivingPaymentDialog(mContext, this)
        val paymentTypeList = mutableListOf<MenuTypeBean>().apply {
            add(MenuTypeBean("今年应缴","1"))
            add(MenuTypeBean("明年及以后预缴","2"))
            add(MenuTypeBean("去年应缴","3"))
            add(MenuTypeBean("往年应缴","4"))
        }
        filterDialog?.addSection(
                UN_PAY_TYPE,
                paymentTypeList,
        )

        filterDialog?.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_living_payment_with_butler
    }

    /**
     * A refresh resets mPage before the map is built, so curPage is "1" and the list observer
     * replaces the data instead of appending. Null or empty filters are left out instead of being
     * sent blank.
     */
    private fun buildParams(isRefresh: Boolean = false): MutableMap<String, String> {
        if (isRefresh) {
            mPage = 0
        }
        return mutableMapOf(
            "curPage" to (mPage + 1).toString(),
            "pageSize" to "20"
        ).apply {
            if (!selectedRoomId.isNullOrEmpty()) {
                this["roomId"] = selectedRoomId.safe()
            }
            if (!selectedBlockName.isNullOrEmpty()){
                this["blockName"] = selectedBlockName.safe()
            }
            if (!selectedBuildingNumber.isNullOrEmpty()){
                this["buildingNumber"] = selectedBuildingNumber.safe()
            }
            if (!notPaidType.isNullOrEmpty()) {
                this["notPaidType"] = notPaidType.safe()
            }
            refuseCount?.let { this["refusePayMin"] = it.safe(0).toString() }
        }
    }
}
