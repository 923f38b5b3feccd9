/*
 * Shows a paged list of payment reminder entries, optionally filtered by a butler id taken from
 * the fragment arguments, with pull-to-refresh and load-more. The first load, refresh and
 * load-more all call the model with a map from buildParams, which reads and may reset mPage. The
 * model's paymentCallList, pageResult and status observers then fill the adapter, store the
 * returned page number and end the loading states. Tapping a row opens that entry's task list, and
 * the bottom button opens the record-add screen.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.FragmentPaymentCallManagerBinding
import com.braberel.manager.ui.livingpayment.adapter.PaymentCallManagerAdapter
import com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean
import com.braberel.manager.ui.livingpayment.model.PaymentCallManagerModel
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.decoration.CommonVerticalDecoration

/**
 * 缴费提醒管家提醒列表Fragment
 */
class PaymentCallManagerFragment : BaseBindingFragment<FragmentPaymentCallManagerBinding>() {

    private val mAdapter by lazy { PaymentCallManagerAdapter() }
    private val mModel: PaymentCallManagerModel by lazy { PaymentCallManagerModel() }
    private val mEmptyView: View by lazy {
        // Created hidden; only the status observer shows it, once a request has ended and the
        // adapter holds no rows.
        EmptyViewHelper.createDefaultEmptyView(context, binding.rvList).also { it.gone() }
    }

    // 当前页码
    private var mPage = 0

    // 管家id
    private var mButlerId: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_payment_call_manager
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.addItemDecoration(CommonVerticalDecoration(DisplayUtil.dip2px(requireContext(),8.0f)))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        // Uses the same 20 that buildParams sends as pageSize.
        mAdapter.openLoadMore(20)
    }

    override fun initViewModelCallBack() {
        mModel.run {
            paymentCallList.observe(this@PaymentCallManagerFragment) {
                // mPage is 0 only after buildParams(true) has reset it, so the first load and each
                // refresh replace the rows, while later pages are appended.
                if (mPage == 0) {
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.addData(it)
                }
            }
            pageResult.observe(this@PaymentCallManagerFragment) {
                // loadComplete is called only when the server reports no further pages, which ends
                // load-more for this list.
                if (!it.isHasMore) {
                    mAdapter.loadComplete()
                }
                // Storing the server's page means the next buildParams asks for the one after it;
                // after page 2 arrives, load-more requests curPage 3.
                mPage = it.curPage
            }
            status.observe(this@PaymentCallManagerFragment) {
                // Runs when a request finishes, clearing the loading dialog and the refresh
                // spinner, then shows or hides the empty view from the adapter's current rows.
                misLoading()
                binding.refreshLayout.refreshComplete()
                mEmptyView.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            // Passing true resets mPage, so a refresh always asks for page 1.
            mModel.getPaymentCallList(requireContext(), buildParams(true))
        }
        mAdapter.run {
            setOnLoadMoreListener {
                mModel.getPaymentCallList(requireContext(), buildParams())
            }
            setOnItemClickListener { managerBean: PaymentCallManagerBean, _: Int ->
                val intent = Intent(this@PaymentCallManagerFragment.context, PaymentCallTaskListActivity::class.java)
                // The task list screen gets the entry's remindTaskButlerId under the key "id".
                intent.putExtra("id", managerBean.remindTaskButlerId)
                UIHelper.jump(this@PaymentCallManagerFragment.context, intent)
            }
        }
        binding.bottomBtn.setButtonClickListener {
            val intent = Intent(requireContext(), PaymentRecordAddActivity::class.java)
            UIHelper.jump(requireContext(), intent)
        }
    }

    override fun loadNetData() {
        showLoading()
        // Read before the first buildParams call, so every request carries the filter; when the
        // argument is absent, no chargeUserId key is sent.
        mButlerId = arguments?.getString("butlerId")
        mModel.getPaymentCallList(requireContext(), buildParams(true))
    }

    /**
     * 构造获取ListParams
     * @param isRefresh 刷新时重置页码为0
     */
    private fun buildParams(isRefresh: Boolean = false): Map<String, String> {
        if (isRefresh) {
            mPage = 0
        }
        // curPage is 1-based: mPage 0 gives "1" and mPage 3 gives "4".
        val map = mutableMapOf("curPage" to (mPage + 1).toString(), "pageSize" to "20")
        mButlerId?.also {
            map["chargeUserId"] = it
        }
        return map
    }
}
