/*
 * Shows a paged list of rooms with unpaid living-payment fees, with a header of collection-rate
 * statistics, and lets the user filter the list, change or add a room's payer, and urge payers one
 * at a time or all at once. refresh() resets paging and fetches both the first page and the header
 * statistics, while the adapter's load-more callback calls getList() to append the next page.
 * Filter choices live in fields that buildBaseRoomParams() adds to every list request. The
 * currentRoomId, currentAddress and currentPosition fields remember which row started a payer
 * change, so that later results from the owner editor and owner list are written back to that row.
 * The in-layout overlays for the rate tip, payer change and urging are shown and hidden by
 * changing their visibility.
 */
package com.braberel.manager.ui.livingpayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.extension.trans
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.checkin.address.SelectAddressActivity
import com.braberel.manager.ui.livingpayment.adapter.PaymentNewMainRecyclerAdapter
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainHeadBean
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.livingpayment.listener.RequestResult
import com.braberel.manager.ui.livingpayment.listener.UserListener
import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper
import com.braberel.manager.ui.user.OwnerEditActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.StringUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterLivingPaymentDialog

import kotlinx.android.synthetic.main.activity_living_payment_main.*

import retrofit2.Call

class LivingPaymentMainNewActivity : BaseTitleLoadViewActivity(), FilterDialogConfirmListener {

    /**
     * Built lazily on first use, and reused for the list, header-statistics and owner-list
     * requests.
     */
    private val apiService by lazy { RetrofitManager.createService(LivingPaymentService::class.java) }
    internal val adapter by lazy { PaymentNewMainRecyclerAdapter() }
    private lateinit var headView: View
    /**
     * Last page number returned by the server. A load-more asks for curPage + 1, and a refresh
     * resets it to 0.
     */
    private var curPage: Int = 0
    /**
     * Set by refresh() and cleared when each list request ends. getList() copies it when a request
     * is sent, so a later change does not affect a request that is already in flight.
     */
    private var isRefresh: Boolean = false

    /**
     * Filter selections copied from the filter dialog in confirm(). A null or empty value is left
     * out of the request parameters.
     */
    private var selectedRoomId: String? = null
    private var selectedBlockName: String? = null
    private var selectedBuildingNumber: String? = null
    private var notPaidType: String? = null
    private var address: String? = null
    private var houseId: String? = null

    /**
     * Wires up the title bar, overlays, list and filter before checking whether the launching
     * intent asks to start a temporary payment.
     */
    override fun setContent() {
        setBarRight()
        setEnableDialog()
        urgeAllDialog()
        initChangeUser()
        setAdapter()
        filter()
        isFromPaySuccess()
    }
    /**
     * The same extra is checked in onNewIntent, so the address picker opens whether the activity
     * is created fresh or reused.
     */
    private fun isFromPaySuccess() {
        if(intent.getBooleanExtra("isTempPayment",false)){
            selectAddress()
        }
    }

    private fun setBarRight() {
        bar.right_text.text = "缴费记录"
        bar.right_text.setOnClickListener {
            PaymentOrderListActivity.start(mContext)
        }
    }

    private var filterDialog: FilterLivingPaymentDialog? = null
    /**
     * Called only on the first filter tap. Later taps re-show the same dialog, so earlier
     * selections carry over between openings.
     */
    private fun setupDialog() {
        filterDialog = FilterLivingPaymentDialog(this, this)
        val rateDialog = filterDialog

        val optionList = ArrayList<MenuTypeBean>()
        optionList.add(MenuTypeBean("今年应缴", "1"))
        optionList.add(MenuTypeBean("明年及以后预缴", "2"))
        optionList.add(MenuTypeBean("去年应缴", "3"))
        optionList.add(MenuTypeBean("往年应缴", "4"))
        // Each option pairs a label with a value from "1" to "4". confirm() reads the chosen value
        // under UN_PAY_TYPE and sends it as notPaidType.
        rateDialog?.addSection(UN_PAY_TYPE, optionList)
        rateDialog?.show()

    }

    /**
     * userId of the payer chosen in the change-user overlay. It is set before the new payer is
     * written into the list row.
     */
    internal var currentUserId: String? = null


    /**
     * All three overlays start hidden. Only the urge overlay gets a cancel handler here, and the
     * others are closed in initHead and initChangeUser.
     */
    private fun setEnableDialog() {
        rateDialogView.visibility = View.GONE
        addUserDialog.visibility = View.GONE
        urgeDialog.visibility = View.GONE
        // Overlays swallow clicks so they don't reach the views beneath
        rateDialogView.setOnClickListener { }
        addUserDialog.setOnClickListener { }
        urgeDialog.setOnClickListener { }
        cancelUrgeDialogBtn.setOnClickListener { urgeDialog.visibility = View.GONE }
    }

    /**
     * The blocking progress dialog appears only while firstLoad is 0, which is the first refresh.
     * Later loads rely on the swipe spinner or the adapter's load-more footer.
     */
    private fun getList() {
        val dialog = if (firstLoad == 0) DialogManager.showDialog(mContext, "") else null
        val refreshing = isRefresh
        compositeDisposable.add(
                apiService.needPayRoomInfos(buildParams(refreshing)).pagedListTrans()
                        .doOnTerminate {
                            if (dialog != null && dialog.isShowing) DialogManager.dismiss(dialog)
                            isRefresh = false
                            refreshLayout.isRefreshing = false
                            if (adapter.data.isEmpty()) {
                                noDataText.visibility = View.VISIBLE
                            } else noDataText.visibility = View.GONE
                        }
                        .subscribe(
                                {
                                    // refreshing holds the value isRefresh had when this request
                                    // was sent. A refresh replaces the
                                    // rows and re-evaluates the one-key urge button, while a
                                    // load-more appends.
                                    if (refreshing) {
                                        adapter.setNewData(it.resultList)
                                        canOneKeyUrgeEnable(it.resultList)
                                    }
                                    else
                                        adapter.addData(it.resultList)
                                    adapter.notifyDataSetChanged()
                                    // Stops further load-more callbacks once the server reports
                                    // that no pages are left.
                                    if (!it.pageResult.isHasMore) adapter.loadComplete()
                                    // Taking the page number from the response keeps the next
                                    // load-more request in step with the server. For example,
                                    // after page 1 arrives the next request asks for page 2.
                                    curPage = it.pageResult.curPage
                                    // Set after canOneKeyUrgeEnable has already run, so the first
                                    // successful refresh always leaves the one-key urge button
                                    // disabled.
                                    firstInThisActivity = false
                                },
                                object : ErrorConsumer() {
                                    override fun onError(resp: BaseResp?) {
                                        firstInThisActivity = false
                                        CustomToast.makeNetErrorToast(mContext, resp?.msg)
                                    }
                                }))
    }

    /**
     * Fills the header statistics. Errors are ignored, so the header keeps whatever values it
     * showed before.
     */
    private fun getHeadInfo() {
        compositeDisposable.add(
                apiService.estatesRecoveryStatistics.trans()
                        .doOnTerminate {

                        }
                        .subscribe(
                                {
                                    setHeadInfo(it)
                                },
                                object : ErrorConsumer() {
                                    override fun onError(resp: BaseResp?) {
                                    }
                                }))

    }

    override fun getTitleString(): String {
        return getString(R.string.living_payment_title)
    }

    /**
     * Counts calls to refresh(). Zero means nothing has loaded yet, which switches getList to the
     * blocking dialog instead of the swipe spinner.
     */
    var firstLoad: Int = 0

    /**
     * Resets paging and reloads both the list and the header. It is also what confirm() and the
     * swipe listener call.
     */
    public override fun refresh() {
        super.refresh()
        // On the first load the blocking dialog from getList shows progress instead of the swipe
        // spinner.
        if (firstLoad != 0) refreshLayout.isRefreshing = true
        curPage = 0
        isRefresh = true
        getList()
        getHeadInfo()
        firstLoad++
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_living_payment_main
    }

    /**
     * The header view also holds noDataText, so the empty-state message appears inside the list
     * under the statistics.
     */
    private fun setAdapter() {

        headView = layoutInflater.inflate(R.layout.activity_living_payment_main_head, null)
        initHead(headView)
        adapter.addHeaderView(headView)
        // Uses the same 20 as the pageSize that buildParams sends.
        adapter.openLoadMore(20)
        adapter.setOnLoadMoreListener({ getList() })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { refresh() }
        adapter.setCheck(object : UserListener {
            // Remembers the tapped row so that onActivityResult can refresh this row's payer when
            // the owner editor returns. A negative position is clamped to 0.
            override fun onAddUser(bean: LivingPaymentNewMainBean?, position: Int) {
                currentPosition = position
                currentRoomId = bean?.houseId.toString()
                currentAddress = bean?.houseAddress
                if (currentPosition < 0) {
                    currentPosition = 0
                }
                goAddUser(currentRoomId, currentAddress, REQUEST_REFRESH_LIST)
            }

            // Remembers the tapped row and loads that room's owners into the change-user overlay.
            // The choice is then made in the list item click handler set in initChangeUser.
            override fun onChangeUser(bean: LivingPaymentNewMainBean?, position: Int) {
                this@LivingPaymentMainNewActivity.currentUserId = bean?.userId
                currentPosition = position
                currentRoomId = bean?.houseId.toString()
                currentAddress = bean?.houseAddress
                if (currentPosition < 0) {
                    currentPosition = 0
                }
                requestUsers(currentRoomId, REQUEST_REFRESH_DIALOG_LIST)
            }

            override fun onUrgeUser(bean: LivingPaymentNewMainBean?, position: Int) {
                urgeUserDialog(bean)
            }

        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent && intent.getBooleanExtra("isTempPayment", false)) {
            selectAddress()
        }
    }


    private lateinit var contributionRate: TextView
    private lateinit var lastContributionRate: TextView
    private lateinit var contributionProgress: ProgressBar
    private lateinit var lastContributionProgress: ProgressBar
    private lateinit var unCheckCount: TextView
    private lateinit var totalCheckCount: TextView
    private lateinit var butlerRanking: TextView
    private lateinit var noDataText: TextView
    /**
     * Binds the header views to fields that setHeadInfo and getList fill. This must run before any
     * response arrives, because the fields are lateinit.
     */
    private fun initHead(v: View) {
        contributionRate = v.findViewById(R.id.contributionRate)
        lastContributionRate = v.findViewById(R.id.lastContributionRate)
        contributionProgress = v.findViewById(R.id.contributionProgress)
        lastContributionProgress = v.findViewById(R.id.lastContributionProgress)
        unCheckCount = v.findViewById(R.id.unCheckCount)
        totalCheckCount = v.findViewById(R.id.totalCheckCount)
        butlerRanking = v.findViewById(R.id.butlerRanking)
        noDataText = v.findViewById(R.id.noDataText)

        noDataText.visibility = View.GONE
        rateDialogBtn.setOnClickListener { rateDialogView.visibility = View.GONE }
        v.findViewById<View>(R.id.topTipText).setOnClickListener {
            rateDialogView.visibility = View.VISIBLE
        }
        butlerRanking.setOnClickListener {
            LivingButlerRankingActivity.start(this)
        }
        v.findViewById<View>(R.id.addTempPayment).setOnClickListener {
            selectAddress()
        }

    }

    /**
     * A RESULT_OK from the address picker leads on to LivingTempSelectPayerActivity in
     * onActivityResult.
     */
    private fun selectAddress() {
        val intent = Intent(this.mContext, SelectAddressActivity::class.java)
        intent.putExtra("isSupportParking", true)
        startActivityForResult(intent, REQUEST_GET_ADDRESS)
    }


    /**
     * Adds only the filters that are non-empty. For example, if only notPaidType is "2", the map
     * is just notPaidType=2.
     */
    internal fun buildBaseRoomParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (!TextUtils.isEmpty(selectedRoomId)) map["roomId"] = selectedRoomId!!
        if (!TextUtils.isEmpty(selectedBlockName)) map["blockName"] = selectedBlockName!!
        if (!TextUtils.isEmpty(selectedBuildingNumber)) map["buildingNumber"] = selectedBuildingNumber!!
        if (!TextUtils.isEmpty(notPaidType)) map["notPaidType"] = notPaidType!!
        return map
    }

    /**
     * Copies every selection from the dialog, including empty ones, so a cleared filter drops out
     * of the next request. It then reloads from page 1.
     */
    override fun confirm() {
        notPaidType = filterDialog?.getOptionFor(UN_PAY_TYPE)
        selectedRoomId = filterDialog?.selectRoomId
        selectedBlockName = filterDialog?.selectedBlockName
        selectedBuildingNumber = filterDialog?.selectedBuildingNumber
        refresh()
    }

    private var currentRoomId: String? = null
    private var currentAddress: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two owner-related request codes reload owners whatever the result code is. Only the
        // address picker's result is gated on RESULT_OK.
        if (requestCode == REQUEST_REFRESH_DIALOG_LIST) {
            requestUsers(currentRoomId, REQUEST_REFRESH_DIALOG_LIST)
        } else if (requestCode == REQUEST_REFRESH_LIST) {
            requestUsers(currentRoomId, REQUEST_REFRESH_LIST)
        } else if(requestCode== REQUEST_GET_ADDRESS && resultCode== Activity.RESULT_OK){
            LivingTempSelectPayerActivity.start(this)
        }
    }

    /**
     * The rates are shown as text with a percent sign appended, and the same strings drive the
     * progress bars.
     */
    private fun setHeadInfo(bean: LivingPaymentNewMainHeadBean) {
        contributionRate.text = "${bean.currentRate}%"
        lastContributionRate.text = "${bean.lastYearRate}%"

        unCheckCount.text = String.format("未缴房号数  %s", bean.unPayHouseNum)
        totalCheckCount.text = String.format("所管总房号数  %s", bean.allHouseNum)

        // A rate that is not zero but converts to an int below 1, such as "0.4", is shown as
        // progress 1 so the bar does not look empty. An exact 0 shows as 0, and any other rate
        // uses its int conversion.
        if (StringUtils.toDouble(bean.currentRate) == 0.0) {
            contributionProgress.progress = 0
        } else {
            if (StringUtils.stringDoubleToInt(bean.currentRate) < 1) {
                contributionProgress.progress = 1
            } else {
                contributionProgress.progress = StringUtils.stringDoubleToInt(bean.currentRate)
            }
        }

        if (StringUtils.toDouble(bean.lastYearRate) == 0.0) {
            lastContributionProgress.progress = 0
        } else {
            if (StringUtils.stringDoubleToInt(bean.lastYearRate) < 1) {
                lastContributionProgress.progress = 1
            } else {
                lastContributionProgress.progress = StringUtils.stringDoubleToInt(bean.lastYearRate)
            }
        }
    }

    /**
     * A refresh always asks for page "1", whatever curPage holds. A load-more asks for the page
     * after the last one received, and pageSize is fixed at 20.
     */
    private fun buildParams(isRefresh: Boolean): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("curPage", if (isRefresh) "1" else "${curPage + 1}")
            put("pageSize", "${20}")
        }
                .apply { this.putAll(buildBaseRoomParams()) }
    }

    /**
     * Index of the row whose payer is being changed. It starts at -1, and each handler that uses
     * it clamps it to 0 first.
     */
    internal var currentPosition = -1

    /**
     * A null roomId skips the request. The requestCode only chooses what to do with the result:
     * fill the change-user overlay, or copy the first owner into the remembered list row.
     */
    private fun requestUsers(roomId: String?, requestCode: Int) {
        val params = HashMap<String, Any>()
        if (roomId == null) return
        params.put("roomId", roomId)
        advanceEnqueue(apiService.getOwnerList(params), object : SimpleRetrofitCallback<SimpleListResp<LivingPaymentOwnerBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<LivingPaymentOwnerBean>>, resp: SimpleListResp<LivingPaymentOwnerBean>) {
                try {
                    if (requestCode == REQUEST_REFRESH_DIALOG_LIST) {
                        addUserDialog.setVisibility(View.VISIBLE)
                        // An empty response leaves the overlay showing the previous owner list.
                        if (!ListUtils.isListEmpty(resp.data)) {
                            userListData.clear()
                            userListData.addAll(resp.data)
                            userList.adapter?.notifyDataSetChanged()
                        }
                    } else if (requestCode == REQUEST_REFRESH_LIST) {
                        if (!ListUtils.isListEmpty(resp.data)) {
                            // Only the first owner in the response is copied into the row. The
                            // index check skips the update if the list has changed since the row
                            // was tapped.
                            val bean: LivingPaymentOwnerBean = resp.data[0]
                            if (Utils.isIndexValid(currentPosition, adapter.data.size)) {
                                adapter.data[currentPosition].mobileNum = bean.mobileNum
                                adapter.data[currentPosition].userId = bean.id
                                adapter.data[currentPosition].isPayment = bean.isPayment
                                adapter.data[currentPosition].userName = bean.userName
                                adapter.data[currentPosition].userType = bean.userType
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onEnd(call: Call<SimpleListResp<LivingPaymentOwnerBean>>) {
            }

            override fun onError(call: Call<SimpleListResp<LivingPaymentOwnerBean>>, errorCode: String, message: String) {

            }
        })
    }

    /**
     * Backing list shared with the change-user overlay's adapter. requestUsers replaces its
     * contents in place, and the click handler updates its isCurUser flags.
     */
    private val userListData = ArrayList<LivingPaymentOwnerBean>()
    private fun initChangeUser() {
        closeUserDialog.setOnClickListener { addUserDialog.setVisibility(View.GONE) }
        dialogAddUser.setOnClickListener { goAddUser(currentRoomId, currentAddress, REQUEST_REFRESH_DIALOG_LIST) }
        userList.layoutManager = LinearLayoutManager(this)
        userList.adapter = object : BaseQuickAdapter<LivingPaymentOwnerBean>(R.layout.activity_living_payment_main_change_user_list_item, userListData) {
            override fun convert(holder: BaseViewHolder?, bean: LivingPaymentOwnerBean?) {
                holder?.setText(R.id.userName, bean?.userName)
                holder?.setText(R.id.phoneValue, bean?.mobileNum)
                holder?.setVisible(R.id.checkMarkView, bean?.isCurUser ?: false)
                holder?.itemView?.setOnClickListener(View.OnClickListener {
                    this@LivingPaymentMainNewActivity.currentUserId = bean?.userId
                    // Clamps the position in the same way as the row callbacks, so the update
                    // below never uses -1.
                    if (currentPosition < 0) {
                        currentPosition = 0
                    }
                    // Tapping the payer who is already current leaves the overlay open and changes
                    // nothing.
                    if (bean?.isCurUser!!) {
                        return@OnClickListener
                    }
                    addUserDialog.setVisibility(View.GONE)
                    // Leaves exactly the tapped payer, and any entry with the same userId, marked
                    // as current for the next time the overlay is shown.
                    for (item in userListData) {
                        item.isCurUser = (item.userId == bean?.userId)
                    }
                    if (currentUserId === null) {
                        return@OnClickListener
                    }
                    // Writes the chosen payer's details into the main list row at currentPosition.
                    adapter.updateUserName(currentPosition,
                            bean?.userName!!, bean?.mobileNum!!, currentUserId!!, bean?.isPayment!!, bean?.userType.orEmpty())
                })
            }
        }
    }

    /**
     * The requestCode decides whether onActivityResult reloads the change-user overlay or the
     * row's payer.
     */
    private fun goAddUser(roomId: String?, roomAddress: String?, requestCode: Int) {
        val mIntent = Intent()
        mIntent.putExtra("address", roomAddress) // room address
        mIntent.putExtra("roomId", roomId) // room id
        mIntent.setClass(this, OwnerEditActivity::class.java)
        startActivityForResult(mIntent, requestCode)
    }

    /**
     * True until the first list response or error arrives. canOneKeyUrgeEnable uses it to keep
     * one-key urge disabled on the first load.
     */
    private var firstInThisActivity = true

    /**
     * Hands the row's userId and a new UrgeUserDialog for this row to LivingPayHelper.getUrgeInfo.
     */
    private fun urgeUserDialog(bean: LivingPaymentNewMainBean?) {
        LivingPayHelper.getUrgeInfo(mContext, bean?.userId, UrgeUserDialog(this, bean))
    }

    private fun filter() {
        filterBtn.setOnClickListener {
            if (filterDialog == null) {
                setupDialog()
            } else {
                filterDialog?.show()
            }
        }
    }

    /**
     * Returns false if the filter dialog has never been opened. Otherwise it is true when any
     * filter value is set, and it reads the unpaid type live from the dialog rather than from
     * notPaidType.
     */
    internal fun canOneKeyUrge(): Boolean {
        if (filterDialog == null) return false
        return !TextUtils.isEmpty(filterDialog?.getOptionFor(UN_PAY_TYPE))
                || !TextUtils.isEmpty(selectedRoomId)
                || !TextUtils.isEmpty(selectedBlockName)
                || !TextUtils.isEmpty(selectedBuildingNumber)
    }

    /**
     * For example, if a filter is set and the refreshed page is empty, the button turns gray. With
     * no filter, the button turns green even when the page is empty.
     */
    private fun canOneKeyUrgeEnable(resultList: List<LivingPaymentNewMainBean>?) {
        // Disabled on the first load, and when a filter is set but nothing matched
        if (!firstInThisActivity && !(canOneKeyUrge() && (resultList == null || resultList.isEmpty()))) {
            findViewById<LinearLayout>(R.id.oneKeyUrge).setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_green))
            findViewById<LinearLayout>(R.id.oneKeyUrge).setEnabled(true)
        } else {
            findViewById<LinearLayout>(R.id.oneKeyUrge).setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_gray))
            findViewById<LinearLayout>(R.id.oneKeyUrge).setEnabled(false)
        }
    }

    private fun urgeAllDialog() {
        findViewById<LinearLayout>(R.id.oneKeyUrge).setOnClickListener(UrgeAllDialogClickListener(this))
    }

    /**
     * The three request codes are what onActivityResult uses to tell apart results from the owner
     * editor and the address picker.
     */
    companion object {
        const val REQUEST_REFRESH_LIST = 14
        const val REQUEST_REFRESH_DIALOG_LIST = 15

        /**
         * Key of the filter section that holds the unpaid-type options. It is used both to add the
         * section and to read its selected value.
         */
        const val UN_PAY_TYPE = "代缴类型"
        const val REQUEST_GET_ADDRESS= 16
        fun start(context: Context) {
            UIHelper.jump(context, LivingPaymentMainNewActivity::class.java)
        }
    }


}
