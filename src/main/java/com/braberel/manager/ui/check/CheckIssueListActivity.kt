/*
 * Shows the problem list for one inspection task and lets the user open a problem, add one, or
 * complete the task. The plan and task IDs from the intent go to the view model, and its plan,
 * task and problem-list LiveData fill the adapter and the title bar. The list reloads from three
 * sources: a swipe refresh, a detail page returning RESULT_OK, or an AddProblemRefreshEvent posted
 * after a problem is added. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityCheckIssueListBinding
import com.braberel.manager.ui.check.adapter.CheckProblemAdapter
import com.braberel.manager.ui.check.event.AddProblemRefreshEvent
import com.braberel.manager.ui.check.viewmodel.CheckIssueViewModel
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *  巡检任务问题清单以及上传完成页
 */
class CheckIssueListActivity : BaseBindingActivity<ActivityCheckIssueListBinding>() {
    private val mAdapter by lazy { CheckProblemAdapter() }
    private val mModel: CheckIssueViewModel by lazy {
        CheckIssueViewModel()
    }
    /**
     * Request code for the detail page, so onActivityResult reloads only for that page's result.
     */
    private val requestOfAboutProblem = 1000
    override fun initView() {

        // Needed for onRefreshEvent to receive events; without the matching unregister the
        // activity would stay subscribed after it is destroyed.
        EventBus.getDefault().register(this)
        val planId = intent.getStringExtra("planId").safe()
        val taskId = intent.getStringExtra("taskId").safe()
        mModel.initData(planId, taskId)
        val manager = LinearLayoutManager(this)
        binding.rvList.layoutManager = manager
        binding.rvList.adapter = mAdapter
    }


    override fun initViewModelCallBack() {

        mModel.mCheckPlanBean.observe(this) {
            it?.run {
                mAdapter.setPlanData(planName, communityName)
                binding.titleBar.setRightTextVisibility(View.VISIBLE)
                // The requirement-list link is offered only when type and inspectionType are both
                // 1; otherwise the title is set to an empty string while staying visible.
                val rightTitle = if (type == 1 && inspectionType == 1) {
                    getString(R.string.check_of_require_list)
                } else {
                    ""
                }
                binding.titleBar.setRightText(rightTitle)
            }
        }
        mModel.mCheckTaskBean.observe(this) {
            it?.run {
                mAdapter.setTaskData(inspectionTimes, period)
            }
        }
        // Each list update, including refreshes, replaces the adapter data, picks which buttons
        // show, and stops the refresh spinner.
        mModel.mLocalProblemList.observe(this) {
            mAdapter.setNewData(it)
            switchBtnStatus()
            //刷新完后隐藏刷新控件
            binding.refreshLayout.refreshComplete()
        }
    }

    override fun initData() {
        mModel.getTaskData(mContext)
        mModel.getTaskIssueListData()
    }

    override fun initListener() {

        binding.titleBar.setRightTextClickListener {
            val bean = mModel.mCheckPlanBean.value
            // Repeats the title condition, so tapping an empty title does nothing.
            if (bean?.type == 1 && bean.inspectionType == 1) {
                val intent = Intent(mContext, CheckRequireListActivity::class.java)
                intent.putExtra("planId", mModel.mPlanId)
                intent.putExtra("taskId", mModel.mTaskId)
                UIHelper.jump(mContext, intent)
            }
        }
        // A swipe reloads both the task data and the problem list.
        binding.refreshLayout.initSwipeRefresh {
            initData()
        }
        //列表中的item点击
        mAdapter.addOnItemClickListener {
            val intent = Intent(this, CheckIssueDetailActivity::class.java)
            intent.putExtra("problemId", it.id)
            // These values are null if the plan has not loaded yet.
            intent.putExtra("communityName", mModel.mCheckPlanBean.value?.communityName)
            intent.putExtra("type", mModel.mCheckPlanBean.value?.type)
            UIHelper.jumpForResult(this, intent, requestOfAboutProblem)
        }
        //底部添加问题点击
        binding.clBottom.setLeftButtonClickListener {
            goToAddPage()
        }
        binding.clBottom.setRightButtonClickListener {
            // The result is set and the page closed only inside the view model's completion
            // callback, so a failed completion keeps the page open.
            mModel.completeTask(this) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // 中间添加问题点击
        binding.btnCenterAddIssue.clickWithTrigger {
            goToAddPage()
        }
        // Behaves the same as the bottom complete button; switchBtnStatus decides which of the two
        // is visible.
        binding.btnCenterComplete.clickWithTrigger {
            mModel.completeTask(this) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 跳转到添加页面
     */
    private fun goToAddPage() {
        val intent = Intent(this, CheckTaskAddIssueActivity::class.java)
        intent.putExtra("communityId", mModel.mCheckPlanBean.value?.communityId)
        intent.putExtra("communityName", mModel.mCheckPlanBean.value?.communityName)
        intent.putExtra("taskId", mModel.mTaskId)
        intent.putExtra("type", mModel.mCheckPlanBean.value?.type)
        // Not started for a result; the list refreshes through AddProblemRefreshEvent instead.
        UIHelper.jump(this, intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_issue_list
    }

    /**
     * 根据集合中是否有数据 切换底部展示的按钮
     */
    private fun switchBtnStatus() {
        // With problems present the bottom bar shows; with an empty list the centered add and
        // complete buttons show instead.
        if (mAdapter.hasProblems()) {
            binding.clCenter.visibility = View.GONE
            binding.clBottom.visibility = View.VISIBLE
        } else {
            binding.clCenter.visibility = View.VISIBLE
            binding.clBottom.visibility = View.GONE
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled detail page, or any other request code, leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == requestOfAboutProblem) {
            mModel.getTaskIssueListData()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    //添加完问题后更新问题列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AddProblemRefreshEvent) {
        mModel.getTaskIssueListData()
    }

}
