/*
 * Shows a paged list of rectification items for one task, loaded through CheckRectifySubViewModel
 * and filtered by a status and two category ids. initData resets mDealPage to 1 and requests data,
 * while load-more increments the page first, and the list observer replaces or appends depending
 * on mDealPage when results arrive. Pull-to-refresh, refreshData from the host and a
 * RectifyProblemRefresh event all go through initData, so each restarts at page 1 with the current
 * filters. EventBus registration in initView is paired with unregistration in onDestroyView.
 */
package com.braberel.manager.ui.check.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.FragmentCheckRectifyBinding
import com.braberel.manager.ui.check.RemarkListActivity
import com.braberel.manager.ui.check.adapter.CheckRectifyAdapter
import com.braberel.manager.ui.check.event.RectifyProblemRefresh
import com.braberel.manager.ui.check.viewmodel.CheckRectifySubViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckRectifyFragment : BaseBindingFragment<FragmentCheckRectifyBinding>() {

    private var mStatus: String? = null
    private var mFirstCategoryId: String? = null
    private var mSecondCategoryId: String? = null
    private var mTaskId: String? = null
    /**
     * Read by the list observer when results arrive: 1 means replace the adapter data, anything
     * higher means append.
     */
    var mDealPage = 1
    private val mAdapter by lazy { CheckRectifyAdapter() }
    /**
     * Built directly rather than through ViewModelProvider, so it belongs to this fragment object
     * alone.
     */
    private val mSubModel by lazy { CheckRectifySubViewModel() }
    /**
     * Starts hidden; only the mDealStatus observer shows it, once a load has finished with an
     * empty adapter.
     */
    private val mEmptyView by lazy { EmptyViewHelper.createDefaultEmptyView(requireContext(), binding.rvList).apply {
        gone()
    } }


    override fun initView() {
        // Must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        mTaskId = arguments?.getString("taskId")
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(requireContext(), 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        mAdapter.openLoadMore(20)
    }

    override fun initViewModelCallBack() {
        mSubModel.mDealList.observe(this, Observer {
            if (mDealPage == 1) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.addData(it)
            }
        })
        mSubModel.mDealStatus.observe(this, Observer {
            binding.refreshLayout.refreshComplete()
            // Only a false status calls loadComplete; a true one leaves the adapter's load-more
            // state unchanged.
            if (!it) {
                mAdapter.loadComplete()
            }
            // Decided from adapter contents after each load, so an empty first page shows the
            // empty view.
            mEmptyView.visibility = if (mAdapter.data.isNotEmpty()) View.GONE else View.VISIBLE
        })
    }

    override fun initData() {
        mDealPage = 1
        mSubModel.getDealData(requireContext(), safe(mTaskId), mDealPage, mStatus, mFirstCategoryId, mSecondCategoryId)
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh{ initData() }
        mAdapter.setOnLoadMoreListener {
            // Incremented before the request so the list observer appends this page instead of
            // replacing the list.
            mDealPage += 1
            mSubModel.getDealData(requireContext(), safe(mTaskId), mDealPage, mStatus, mFirstCategoryId, mSecondCategoryId)
        }
        mAdapter.addOnLookRemarkListener { projectCheckBean, _ ->
            //查看备注
            val intent = Intent(requireContext(), RemarkListActivity::class.java)
            // Passes the tapped item's resultId under the "resultId" key to RemarkListActivity.
            intent.putExtra("resultId", projectCheckBean.resultId)
            UIHelper.jump(requireContext(), intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_check_rectify

    fun refreshData(status: String,
                    firstCategoryId: String,
                    secondCategoryId: String) {
        // Blank inputs become null filters. Example: refreshData("", "-1", " ") sets all three to
        // null, while refreshData("2", "12", "5") keeps every value, and both then reload page 1.
        mStatus = if (status.isEmpty()) null else status
        mFirstCategoryId = if (firstCategoryId == "-1") null else firstCategoryId.takeIf { it.isNotBlank() }
        mSecondCategoryId = if (secondCategoryId == "-1") null else secondCategoryId.takeIf { it.isNotBlank() }
        initData()
    }

    companion object {
        /**
         * The task id travels in the arguments Bundle under "taskId", the same key initView reads
         * it back from.
         */
        fun getInstance(taskId: String?): Fragment {
            val fragment = CheckRectifyFragment()
            val bundle = Bundle()
            bundle.putString("taskId", taskId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread and reloads page 1 with the filters already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RectifyProblemRefresh) {
        initData()
    }
}
