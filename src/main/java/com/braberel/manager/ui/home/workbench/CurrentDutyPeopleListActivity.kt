/*
 * Shows a refreshable list of people currently on duty, with the intent's "type" extra choosing
 * the title and the query. Loading starts in initData with a spinner, and pull-to-refresh repeats
 * the same query. Both paths end in the view model's LiveData, which fills the adapter and toggles
 * a shared empty view.
 */
package com.braberel.manager.ui.home.workbench

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityCurrentDutyPeopleListBinding
import com.braberel.manager.ui.home.workbench.adapter.CurrentDutyPeopleAdapter
import com.braberel.manager.ui.home.workbench.viewmodel.CurrentDutyPeopleViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.belvabex.common.utils.safe

class CurrentDutyPeopleListActivity : BaseBindingActivity<ActivityCurrentDutyPeopleListBinding>() {
    /**
     * Read from the intent in initView and reused by every later load, so it must be set before
     * initData or initListener fire.
     */
    var type = 0
    private val mAdapter: CurrentDutyPeopleAdapter by lazy {
        CurrentDutyPeopleAdapter()
    }
    private val mModel: CurrentDutyPeopleViewModel by lazy {
        CurrentDutyPeopleViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_current_duty_people_list
    }
    /**
     * Built lazily and hidden at first, so it appears only after a load finds no data, not while
     * the first request is pending.
     */
    private val mEmptyView: View by lazy {
        EmptyViewHelper.createEmptyView(mContext, binding.rvList, R.drawable.common_none_content, R.string.no_data_for_now).also { it.gone() }
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0).safe()
        // A type of 2 selects the first title, and any other value, including the default 0,
        // selects the second.
        binding.titleBar.setTitle(if (type == 2) "当前值班人员" else "当前执勤人员")
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
    }

    override fun initViewModelCallBack() {
        mModel.dutyList.observe(this,  {
            mAdapter.setNewData(it)
            mEmptyView.isVisible = mAdapter.data.isEmpty()
        })

        // Stops the refresh animation on every result. On failure the empty view is re-evaluated
        // so a failed first load still shows it, while rows from an earlier load stay in place.
        mModel.resultStatus.observe(this, {
            binding.refreshLayout.refreshComplete()
            if (!it.safe()) {
                mEmptyView.isVisible = mAdapter.data.isEmpty()
            }
        })
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            mModel.getDutyPeopleList(this, type)
        }
    }

    override fun initData() {
        // Only this first load passes a callback that hides the spinner; refreshes rely on
        // resultStatus to stop the refresh indicator.
        showLoading()
        mModel.getDutyPeopleList(this, type) {
            misLoading()
        }
    }
}
