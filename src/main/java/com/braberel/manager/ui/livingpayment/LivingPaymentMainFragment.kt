/*
 * Shows a paged, pull-to-refresh list of houses with payment contacts, under a header with house
 * counts, and lets a filter dialog narrow the list through request parameters. The first load,
 * pull-to-refresh and filter confirmation all go through refresh(), which sets isRefresh so that
 * the next dataList emission replaces the rows instead of appending them. Load-more asks for the
 * page after the curPage last reported by pageResult. A status emission ends loading, clears
 * isRefresh and toggles the empty text in the header. Adding or switching a contact records the
 * row index in currentPosition, so that the selectOwnerInfoBean observer can patch that row in
 * place.
 */
package com.braberel.manager.ui.livingpayment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.FragmentLivingPaymentMainBinding
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.checkin.address.SelectAddressActivity
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.livingpayment.adapter.PaymentMainRecyclerAdapter
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean
import com.braberel.manager.ui.livingpayment.event.PaymentRecordAddEvent
import com.braberel.manager.ui.livingpayment.listener.UserListener
import com.braberel.manager.ui.livingpayment.model.LivingPaymentModel
import com.braberel.manager.ui.livingpayment.widget.ChooseOwnerDialog
import com.braberel.manager.ui.livingpayment.widget.PaymentDataTipDialog
import com.braberel.manager.ui.user.OwnerEditActivity
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterLivingPaymentDialog
import com.belvabex.common.constant.HouseClassifyEnum
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivingPaymentMainFragment : BaseBindingFragment<FragmentLivingPaymentMainBinding>(), FilterDialogConfirmListener {
    /**
     * Request codes that onActivityResult uses to tell the address picker result from the contact
     * editor result.
     */
    private val REQUEST_REFRESH_LIST = 14
    private val REQUEST_GET_ADDRESS = 16

    private var filterDialog : FilterLivingPaymentDialog? = null
    /**
     * These three strings serve as section titles in setupDialog and as lookup keys for
     * getOptionFor in confirm, so each pair must stay identical.
     */
    private val UN_PAY_TYPE = "待缴类型"
    private val HOUSE_CLASSIFY_TYPE = "房间分级"
    private val WITHHOLD_STATUS = "签约情况"


    /**
     * Index into mAdapter.data, which does not count the header, of the row whose contact was last
     * added or changed; it stays -1 until a row is acted on.
     */
    private var currentPosition = -1
    private var currentRoomId : String? = null

    private val mAdapter : PaymentMainRecyclerAdapter by lazy {
        PaymentMainRecyclerAdapter()
    }

    private val mModel : LivingPaymentModel by lazy {
        LivingPaymentModel()
    }
    /**
     * Set by refresh and onRefreshEvent and cleared when status emits; the dataList observer and
     * load-more both read it.
     */
    private var isRefresh = false

    /**
     * Last page number reported by the model; buildParams requests curPage + 1 when not
     * refreshing.
     */
    private var curPage : Int = 0

    private val mHeadView : View by lazy {
        View.inflate(context, R.layout.activity_living_payment_main_head, null)
    }

    private var butlerRanking : TextView? = null
    private var unCheckCount : TextView? =null
    private var totalCheckCount : TextView? = null
    private var noDataText :TextView? = null

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mAdapter.addHeaderView(mHeadView)
        mAdapter.openLoadMore(10)
        initHead()
    }

    override fun initViewModelCallBack() {
        // This relies on dataList emitting before status, because the status observer clears
        // isRefresh and a later dataList would then be appended instead of replacing.
        mModel.dataList.observe(this, Observer {
            if (isRefresh)
                mAdapter.setNewData(it)
            else
                mAdapter.addData(it)
        })

        mModel.pageResult.observe(this, Observer {
            // curPage is updated even on the last page; loadComplete only stops further load-more
            // triggers.
            if (!it.isHasMore)
                mAdapter.loadComplete()
            curPage = it.curPage
        })

        mModel.status.observe(this, Observer {
            misLoading()
            isRefresh = false
            binding.refreshLayout.isRefreshing = false
            // noDataText sits in the header view, so it stays visible above an empty list.
            if (mAdapter.data.isEmpty())
                noDataText?.visibility = View.VISIBLE
            else
                noDataText?.visibility = View.GONE
        })

        mModel.headInfoBean.observe(this, Observer {
            unCheckCount?.text = it.communityAllHouseNum.toString()
            totalCheckCount?.text = it.allHouseNum.toString()
        })

        mModel.selectOwnerInfoBean.observe(this, Observer {
            // A null bean or an index outside the current data leaves the list untouched, for
            // example after a refresh has shrunk it.
            if (it != null && Utils.isIndexValid(currentPosition, mAdapter.data.size)) {
                mAdapter.data[currentPosition].mobileNum = it.mobileNum
                mAdapter.data[currentPosition].userId = it.id
                mAdapter.data[currentPosition].isPayment = it.isPayment
                mAdapter.data[currentPosition].userName = it.userName
                mAdapter.data[currentPosition].userType = it.userType
                // +1 skips the header view
                mAdapter.notifyItemChanged(currentPosition + 1)

            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_living_payment_main
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { refresh() }
        // Load-more normally runs with isRefresh false and so requests curPage + 1; while a
        // refresh is still pending it requests page 1.
        mAdapter.setOnLoadMoreListener {
            mModel.getLivingPaymentList(requireContext(), buildParams(isRefresh))
        }
        mAdapter.setCheck(object : UserListener{
            override fun onAddUser(bean: LivingPaymentNewMainBean?, position: Int) {
                currentPosition = position
                currentRoomId = bean?.houseId
                // A negative adapter position is clamped to 0, so the later index check and the
                // notifyItemChanged(currentPosition + 1) call get a usable index.
                if (currentPosition < 0)
                    currentPosition = 0
                goAddUser(currentRoomId, bean?.houseAddress, REQUEST_REFRESH_LIST)
            }

            override fun onChangeUser(bean: LivingPaymentNewMainBean?, position: Int) {
                currentPosition = position
                if (currentPosition < 0)
                    currentPosition = 0
                // After an owner is picked, loading stays shown until the updatePaymentUser
                // callback hides it.
                ChooseOwnerDialog.getInstance(bean?.houseId.safe(), "切换联系人", bean?.houseAddress.safe(), bean?.userId.safe()) {
                    owner ->
                    showLoading()
                    mModel.updatePaymentUser(requireContext(), bean?.houseId.safe(), owner) { misLoading() }
                }.show(childFragmentManager, "ChooseOwnerDialog")
            }

        })
        mHeadView.findViewById<View>(R.id.topTipText).clickWithTrigger {
            PaymentDataTipDialog().show(childFragmentManager, "PaymentDataTipDialog")
        }
        mHeadView.findViewById<View>(R.id.butlerRanking).clickWithTrigger {
            val intent = Intent(requireContext(), SSWebView::class.java)
            // Opens the board page from ApiEnvManager in SSWebView, which reads it from the h5Url
            // extra.
            intent.putExtra("h5Url", ApiEnvManager.shanShuBoardNavigateUrl())
            UIHelper.jump(requireContext(), intent)
        }

        mHeadView.findViewById<View>(R.id.addTempPayment)?.clickWithTrigger {
            selectAddress()
        }

        // The dialog is built once, on the first click; later clicks show the same instance again.
        binding.filterBtn.setButtonClickListener {
            if (filterDialog == null)
                setupDialog()
            else
                filterDialog?.show()
        }
    }

    override fun loadNetData() {
        showLoading()
        refresh()
    }

    /**
     * Reloads page 1 with the current filters and also reloads the header counts, which
     * onRefreshEvent does not do.
     */
    private fun refresh () {
        isRefresh = true
        mModel.getLivingPaymentList(requireContext(), buildParams(isRefresh))
        mModel.getHeadInfo(requireContext())
    }

    /**
     * Example: with curPage 2 and isRefresh false this gives curPage "3" and pageSize "20"; with
     * isRefresh true it gives curPage "1". Each filter is added only when set.
     */
    private fun buildParams(isRefresh : Boolean) = mutableMapOf(
            Pair("curPage", if (isRefresh) "1" else curPage.plus(1).toString()),
            Pair("pageSize", "20")
    ).apply {
        if (!selectedRoomId.isNullOrEmpty())
            put("roomId", selectedRoomId.safe())
        if (!selectedBlockName.isNullOrEmpty())
            put("blockName", selectedBlockName.safe())
        if (!selectedBuildingNumber.isNullOrEmpty())
            put("buildingNumber", selectedBuildingNumber.safe())
        if (!notPaidType.isNullOrEmpty())
            put("notPaidType", notPaidType.safe())
        if (!houseClassifyType.isNullOrEmpty())
            // Several parameter names differ from the fields that feed them: houseClassifyType is
            // sent as oweTagCode, refuseCount as refusePayMin and withholdStatus as signStatus.
            put("oweTagCode", houseClassifyType.safe())
        // refuseCount is checked only for null, so a value of 0 is still sent as "0".
        if (refuseCount != null)
            put("refusePayMin", refuseCount.safe().toString())
        if (!withholdStatus.isNullOrEmpty())
            put("signStatus", withholdStatus.safe())
    }

    /**
     * Filter state is written only by confirm and read only by buildParams.
     */
    private var selectedRoomId : String? = null
    private var selectedBlockName : String? = null
    private var selectedBuildingNumber : String? = null
    private var notPaidType : String? = null
    private var houseClassifyType : String? = null
    private var refuseCount : Int? = null
    private var withholdStatus: String? = null
    private fun initHead() {
        unCheckCount = mHeadView.findViewById(R.id.unCheckCount)
        totalCheckCount = mHeadView.findViewById(R.id.totalCheckCount)
        butlerRanking = mHeadView.findViewById(R.id.butlerRanking)
        noDataText = mHeadView.findViewById(R.id.noDataText)
        noDataText?.visibility = View.GONE
        // The head is shared with LivingPaymentMainNewActivity, which alone fills the rate rows
        listOf(R.id.contributionRate, R.id.contributionProgress, R.id.lastContributionRate, R.id.lastContributionProgress)
                .forEach { mHeadView.findViewById<View>(it).visibility = View.GONE }
    }

    fun selectAddress() {
        val intent = Intent(requireContext(), SelectAddressActivity::class.java)
        intent.putExtra("isSupportParking", true)
        startActivityForResult(intent, REQUEST_GET_ADDRESS)
    }



    private fun goAddUser(roomId: String?, roomAddress: String?, requestCode: Int) {
        val intent = Intent(context, OwnerEditActivity::class.java)
        intent.putExtra("address", roomAddress)
        intent.putExtra("roomId", roomId)
        startActivityForResult(intent, requestCode)
    }

    private fun setupDialog() {
        filterDialog = FilterLivingPaymentDialog(requireContext(), this)
        // Each option shows the enum title and sends the enum value as a string.
        val houseClassifyList = mutableListOf<MenuTypeBean>().apply {
            add(MenuTypeBean(HouseClassifyEnum.CLASSIFY_A.title, HouseClassifyEnum.CLASSIFY_A.value.toString()) )
            add(MenuTypeBean(HouseClassifyEnum.CLASSIFY_B.title, HouseClassifyEnum.CLASSIFY_B.value.toString()))
            add(MenuTypeBean(HouseClassifyEnum.CLASSIFY_C.title, HouseClassifyEnum.CLASSIFY_C.value.toString()))
            add(MenuTypeBean(HouseClassifyEnum.CLASSIFY_D.title, HouseClassifyEnum.CLASSIFY_D.value.toString()))
        }
        filterDialog?.addSection(HOUSE_CLASSIFY_TYPE, houseClassifyList)

        val unPayList = mutableListOf<MenuTypeBean>().apply {
            add(MenuTypeBean("今年应缴", "1") )
            add(MenuTypeBean("明年及以后预缴", "2"))
            add(MenuTypeBean("去年应缴", "3"))
            add(MenuTypeBean("往年应缴", "4"))
        }
        filterDialog?.addSection(UN_PAY_TYPE, unPayList)

        val withholdList = mutableListOf<MenuTypeBean>().apply {
            // The first option sends "2" and the second sends "1", so the values do not follow
            // list order.
            add(MenuTypeBean("已签约", "2"))
            add(MenuTypeBean("未签约", "1"))
        }
        filterDialog?.addSection(WITHHOLD_STATUS, withholdList)

        filterDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_GET_ADDRESS) {
                // The result data from the address picker is not read; the temporary payment flow
                // starts fresh.
                LivingTempSelectPayerActivity.start(requireContext())
            }  else if (requestCode == REQUEST_REFRESH_LIST) {
                // Reloads the contacts of the house whose contact was just added; the
                // selectOwnerInfoBean observer then writes them into row currentPosition.
                mModel.requestUsers(requireContext(), currentRoomId)
            }
        }

    }

    override fun confirm() {
        showLoading()
        notPaidType = filterDialog?.getOptionFor(UN_PAY_TYPE)
        houseClassifyType = filterDialog?.getOptionFor(HOUSE_CLASSIFY_TYPE)
        selectedRoomId = filterDialog?.selectRoomId
        selectedBlockName = filterDialog?.selectedBlockName
        selectedBuildingNumber = filterDialog?.selectedBuildingNumber
        val tempStr = filterDialog?.refuseCount
        // Example: "3" gives 3, while "" or "abc" gives null, and null drops refusePayMin from the
        // request.
        refuseCount = if (!tempStr.isNullOrEmpty()) tempStr?.toIntOrNull() else null
        withholdStatus = filterDialog?.getOptionFor(WITHHOLD_STATUS)
        // New filters always restart at page 1, because refresh sets isRefresh.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event : PaymentRecordAddEvent) {
        // Reloads page 1 of the list when the event arrives; ThreadMode.MAIN delivers it on the
        // main thread.
        isRefresh = true
        mModel.getLivingPaymentList(requireContext(), buildParams(isRefresh))
    }

    override fun onDestroyView() {
        // Pairs with the register call in initView, so each view lifetime registers exactly once.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
