/*
 * Lists paged reminder node entries with pull-to-refresh and load-more, and sends each row's
 * action buttons to order detail, bill payment, payment record list or record-add screens. Every
 * request goes through buildParams, which resets mPage on refresh and asks for page mPage + 1 with
 * 20 rows. The model's nodeList, pageResult and status observers fill the adapter, store the
 * returned page and clear the loading states. The activity registers with EventBus in initView and
 * unregisters in onDestroy. While it is registered, a PaymentRecordAddEvent reloads the list from
 * page 1, so records added on another screen appear here.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.ActivityPaymentCallNodeBinding
import com.braberel.manager.ui.livingpayment.adapter.PaymentCallNodeAdapter
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean
import com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean
import com.braberel.manager.ui.livingpayment.event.PaymentRecordAddEvent
import com.braberel.manager.ui.livingpayment.model.PaymentCallNodeModel
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.decoration.CommonVerticalDecoration
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 缴费提醒节点明细列表
 */
class PaymentCallNodeActivity : BaseBindingActivity<ActivityPaymentCallNodeBinding>() {

    private val mToolbar: Toolbar by lazy { Toolbar.create(this) }
    private val mAdapter by lazy { PaymentCallNodeAdapter() }
    private val mModel: PaymentCallNodeModel by lazy { PaymentCallNodeModel() }
    private val mEmptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).also { it.gone() }
    }

    // 当前页码
    private var mPage = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_call_node
    }

    override fun initView() {
        mToolbar.setTitle("节点明细")
        // onRefreshEvent receives events only after this call and until the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(CommonVerticalDecoration(DisplayUtil.dip2px(this,8.0f)))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        // The load-more size matches the pageSize of 20 that buildParams sends.
        mAdapter.openLoadMore(20)
    }

    override fun initViewModelCallBack() {
        mModel.run {
            nodeList.observe(this@PaymentCallNodeActivity) {
                // mPage is 0 only straight after buildParams(true), so a first load, refresh or
                // event reload replaces the rows; every other page is appended.
                if (mPage == 0) {
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.addData(it)
                }
            }
            pageResult.observe(this@PaymentCallNodeActivity) {
                if (!it.isHasMore) {
                    mAdapter.loadComplete()
                }
                // The next load-more asks for curPage + 1; after page 1 arrives, the next request
                // is page 2.
                mPage = it.curPage
            }
            status.observe(this@PaymentCallNodeActivity) {
                misLoading()
                // Runs once per finished request: it hides the loading dialog, stops the spinner,
                // and shows the empty view only when the adapter has no rows.
                binding.refreshLayout.isRefreshing = false
                mEmptyView.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initListener() {
        mToolbar.back()
        binding.refreshLayout.initSwipeRefresh {
            // true resets mPage, so pull-to-refresh always requests page 1.
            mModel.getPaymentCallNodeList(mContext, buildParams(true))
        }
        mAdapter.run {
            setOnLoadMoreListener {
                mModel.getPaymentCallNodeList(mContext, buildParams())
            }
            setOnFunctionClickListener(object : PaymentCallNodeAdapter.PaymentCallNodeListener {
                override fun goToOrderDetailPage(orderId: String) {
                    val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                    //获取URL
                    val h5Url = ApiEnvManager.getServiceOrderDetailUrl(orderId)
                    intent.putExtra("h5Url", h5Url)
                    UIHelper.jump(mContext, intent)
                }

                override fun goToPayPage(bean: PaymentCallNodeBean) {
                    // The payer bean is filled from the node's user and house fields. isPayment
                    // and userType go through LivingPaymentHelper rather than being copied as they
                    // are.
                    val payUser = LivingPaymentPayerBean()
                    payUser.payerId = bean.callUserId
                    payUser.payerName = bean.userName
                    payUser.payUserAddress = bean.houseAddress
                    payUser.payerPhone = bean.mobileNum
                    payUser.isContact = LivingPaymentHelper.isPaymentContact(bean.isPayment)
                    payUser.payerIdentity = LivingPaymentHelper.getPayerIdentity(bean.userType)
                    payUser.houseId = bean.houseId.toString()
                    val intent = Intent(mContext, LivingPaymentBillSelectMainActivity::class.java)
                    intent.putExtra("payUser", payUser)
                    intent.putExtra("needToastError", true)
                    UIHelper.jump(mContext, intent)
                }

                override fun goToRecordListPage(bean: PaymentCallNodeBean) {
                    val intent = Intent(mContext, PaymentRecordActivity::class.java)
                    // The record list and record-add screens get the same pair of extras, roomId
                    // and houseAddress, both taken from the node through safe().
                    intent.putExtra("roomId", bean.houseId.safe())
                    intent.putExtra("houseAddress", bean.houseAddress.safe())
                    UIHelper.jump(mContext, intent)
                }

                override fun goToAddRecordPage(bean: PaymentCallNodeBean) {
                    val intent = Intent(mContext, PaymentRecordAddActivity::class.java)
                    intent.putExtra("roomId", bean.houseId.safe())
                    intent.putExtra("houseAddress", bean.houseAddress.safe())
                    UIHelper.jump(mContext, intent)
                }

            })
        }
    }

    override fun initData() {
        // This loading dialog is cleared by the status observer when the first request finishes.
        showLoading()
        mModel.getPaymentCallNodeList(mContext, buildParams(true))
    }

    /**
     * 构造获取ListParams
     * @param isRefresh 刷新时重置页码为0
     */
    private fun buildParams(isRefresh: Boolean = false): Map<String, String> {
        if (isRefresh) {
            mPage = 0
        }
        // Only paging keys are sent, with a 1-based curPage: mPage 0 requests page "1".
        val map = mutableMapOf("curPage" to (mPage + 1).toString(), "pageSize" to "20")

        return map
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: PaymentRecordAddEvent) {
        // Reloads from page 1. buildParams(true) sets mPage to 0, so nodeList replaces the rows
        // instead of appending them.
        mModel.getPaymentCallNodeList(mContext, buildParams(true))
    }

    override fun onDestroy() {
        // Unregistering here ends event delivery before the activity is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
