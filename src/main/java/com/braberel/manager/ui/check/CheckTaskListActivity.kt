/*
 * Shows the inspection tasks a user can pick from and opens the issue list for the chosen one.
 * When a network is available the tasks are requested through CheckListViewModel with a loading
 * indicator; offline, getTaskListForLocal is called instead. Each time mPlanList changes, its
 * observer swaps the adapter data, shows or hides the empty view and ends the pull-to-refresh. A
 * click opens CheckIssueListActivity unless the task status is still 1. A RESULT_OK reply to
 * request 2000 reloads the list.
 */
package com.braberel.manager.ui.check

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityCheckTaskListBinding
import com.braberel.manager.ui.check.adapter.CheckTaskListAdapter
import com.braberel.manager.ui.check.viewmodel.CheckListViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import java.util.Date

/**
 * 巡检任务选择列表
 */
class CheckTaskListActivity : BaseBindingActivity<ActivityCheckTaskListBinding>() {

    private val mAdapter: CheckTaskListAdapter by lazy { CheckTaskListAdapter() }
    private val mModel: CheckListViewModel by lazy { CheckListViewModel() }
    /**
     * Built hidden on first use, which is in initView; the observer decides when it becomes
     * visible.
     */
    private val mEmptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, binding.rvList)
            .also { it.gone() }
    }

    override fun getLayoutId() = R.layout.activity_check_task_list

    override fun initView() {
        //初始化toobar
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.check_of_task)
        toolbar.back()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
    }

    override fun initViewModelCallBack() {
        // A null or empty list shows the empty view. refreshComplete also runs after the first
        // load, so the swipe indicator is always reset.
        mModel.mPlanList.observe(this) {
            mEmptyView?.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            mAdapter.setNewData(it)
            binding.refreshLayout.refreshComplete()
        }
    }

    override fun initData() {
        initData(false)
    }

    /**
     * refresh only decides whether showLoading is called; a pull-to-refresh or a reload after
     * returning already has its own indicator.
     */
    private fun initData(refresh: Boolean) {
        if (NetUtils.hasNetwork(this)) {
            if (!refresh) showLoading()
            //巡检任务
            mModel.getTaskList(this) {
                // The callback only calls misLoading; the tasks themselves reach the screen
                // through the mPlanList observer.
                misLoading()
            }
        } else {
            mModel.getTaskListForLocal()
        }
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh { initData(true) }
        mAdapter.addOnSubItemClickListener {
            if (!NetUtils.hasNetwork(this)) {
                // Offline the status cannot be refreshed from the server, so a pending task is
                // re-checked against the device clock.
                it.status?.let { status ->
                    if (status == 1) {//如果本地判断是待执行状态，就在判断一次是否时间到了
                        val time = DateUtils.getDateTimeFromString(it.beginDate)
                        // For example, a beginDate one minute in the past gives a positive
                        // difference, so status becomes 2 and the task opens below. An unparsable
                        // date gives null and leaves status at 1.
                        if (time != null
                            && (Date().time - time.time > 0)
                        ) {
                            it.status = 2
                        }
                    }
                }
            }
            // A null status, or any value other than 1, opens the issue list; planId is null when
            // checkPlanBean is missing.
            if (it.status == null || it.status != 1) {
                val intent = Intent(this, CheckIssueListActivity::class.java)
                intent.putExtra("planId", it.checkPlanBean?.planId)
                intent.putExtra("taskId", it.taskId)
                UIHelper.jumpForResult(this, intent, 2000)
            } else {
                CustomToast.makeToast(this, getString(R.string.please_task_begin_look))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 2000 triggers a reload, and it passes refresh = true, so no loading dialog
        // is shown.
        if (RESULT_OK == resultCode && requestCode == 2000) {
            initData(true)
        }
    }

}
