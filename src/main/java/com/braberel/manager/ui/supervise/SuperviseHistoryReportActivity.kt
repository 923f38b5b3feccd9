/*
 * Shows a paged, level-filtered list of past supervision reports, lets the user mark exactly one,
 * and imports it into the current task before closing. initView reads the task and community ids
 * from the intent and wires the list, then initData loads page 1 behind a progress dialog. The
 * model's two LiveData streams feed the list and end refresh or load-more. Pull-to-refresh,
 * load-more and filter confirmation all reuse getReportList with the shared mPage and planLevel.
 */
package com.braberel.manager.ui.supervise

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivitySuperviseHistoryReportLayoutBinding
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.supervise.adapter.HistoryReportAdapter
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.ui.supervise.viewmodel.SuperviseHistoryReportModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterVisitCheckManageDialog
import com.belvabex.common.constant.ReportLevelEnum
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe

/**
 * 导入历史报告
 */
class SuperviseHistoryReportActivity : BaseBindingActivity<ActivitySuperviseHistoryReportLayoutBinding>(), FilterDialogConfirmListener {

    /**
     * Filled from the launching intent in initView. mTaskId and mCommunityId drive every list
     * request, while mTaskCommunityId, read from the extra named "mTaskCommunityId", is only
     * passed when importing.
     */
    private var mCommunityId: String? = null
    private var mTaskCommunityId: String? = null
    private var mTaskId: String? = null
    /**
     * Built on the first left-button tap and then reused for later taps.
     */
    var filterDialog: FilterVisitCheckManageDialog? = null
    /**
     * The same key names the dialog section and reads the chosen option back in confirm.
     */
    private val filterClassify = "状态"
    /**
     * Sent with every list request and replaced on each filter confirmation.
     */
    private var planLevel = ""
    /**
     * Reset to 1 by refresh and initData and incremented by load-more. The list observer reads it
     * to choose between replacing and appending.
     */
    private var mPage = 1
    private val mAdapter by lazy { HistoryReportAdapter() }
    private val mModel by lazy { SuperviseHistoryReportModel() }
    /**
     * Starts hidden, and the list observer alone toggles it afterwards.
     */
    private val mEmptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(this@SuperviseHistoryReportActivity, binding.rvList).apply {
            gone()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supervise_history_report_layout
    }

    override fun initView() {
        mTaskId = intent.getStringExtra("taskId")
        mCommunityId = intent.getStringExtra("communityId")
        mTaskCommunityId = intent.getStringExtra("mTaskCommunityId")
        binding.titleBar.setTitle("督导报告")
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
        // Enables the adapter's load-more with 10 as its argument.
        mAdapter.openLoadMore(10)
    }

    override fun initViewModelCallBack() {
        mModel.mReportList.observe(this@SuperviseHistoryReportActivity, {
            // On page 1 the adapter's data is replaced, and on page 2 or later it is appended. For
            // example, an empty first page leaves zero items, so the empty view turns visible.
            if (mPage == 1)
                mAdapter.setNewData(it)
            else
                mAdapter.addData(it)
            mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
        })
        // Every status ends the refresh spinner. A status that resolves to false also calls
        // loadComplete on the adapter.
        mModel.mResultStatus.observe(this@SuperviseHistoryReportActivity, {
            binding.refreshLayout.refreshComplete()
            if (it.safe().not())
                mAdapter.loadComplete()
        })
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            mPage = 1
            mModel.getReportList(mContext, mPage, mTaskId.safe(), mCommunityId.safe(), planLevel)
        }
        mAdapter.setOnLoadMoreListener {
            mPage++
            mModel.getReportList(mContext, mPage, mTaskId.safe(), mCommunityId.safe(), planLevel)
        }
        // Keeps at most one report selected. Tapping the selected item does nothing. Otherwise the
        // first selected item found is cleared and redrawn, then the tapped one is marked. For
        // example, with item 2 selected, tapping item 5 redraws both.
        mAdapter.setOnItemClickListener { item, position ->
            // 如果已经选中，不继续处理
            if (item.isSelect) return@setOnItemClickListener
            // 查询是否已经存在选中的
            var selectPosition = -1
            // return@run leaves the forEachIndexed loop at the first selected match.
            run {
                mAdapter.data.forEachIndexed { index, data ->
                    if (data.isSelect) {
                        selectPosition = index
                        return@run
                    }
                }
            }
            if (selectPosition > -1 && selectPosition < mAdapter.data.size) {
                mAdapter.data[selectPosition].isSelect = false
                mAdapter.notifyItemChanged(selectPosition)
            }
            // 设置选中
            item.isSelect = true
            mAdapter.notifyItemChanged(position)
        }
        binding.bottomButton.setLeftButtonClickListener {
            if (filterDialog == null)
                setupFilterDialog()
            filterDialog?.show()
        }
        binding.bottomButton.setRightButtonClickListener {
            // With the click handler allowing only one selection, this finds the single chosen
            // report or null.
            val selectData = mAdapter.data.find { it.isSelect }
            if (selectData == null) {
                CustomToast.makeToast(mContext, "请选择需要导入的历史报告")
                return@setRightButtonClickListener
            }
            ProgressDialogUtils.showProgress(mContext)
            mModel.insertDataToRecord(mTaskId.safe(), mTaskCommunityId.safe(), selectData) {
                // post runs the dismissal and finish on the UI thread, whatever thread calls the
                // callback.
                binding.bottomButton.post {
                    ProgressDialogUtils.cancelProgress()
                    finish()
                }
            }
        }
    }

    /**
     * Also called by confirm, so a new filter restarts from page 1 with a progress dialog that the
     * callback dismisses.
     */
    override fun initData() {
        mPage = 1
        ProgressDialogUtils.showProgress(mContext)
        mModel.getReportList(mContext, mPage, mTaskId.safe(), mCommunityId.safe(), planLevel) {
            ProgressDialogUtils.cancelProgress()
        }
    }

    override fun confirm() {
        // Falls back to "" when the dialog or option is absent.
        planLevel = filterDialog?.getOptionFor(filterClassify).safe("")
        initData()
    }

    private fun setupFilterDialog() {
        filterDialog = FilterVisitCheckManageDialog(mContext, this@SuperviseHistoryReportActivity)
        val statusList: MutableList<MenuTypeBean> = ArrayList()
        // Options are added in the order LEVEL_1, LEVEL_5, LEVEL_4, LEVEL_6, LEVEL_3, pairing each
        // title with its value as a string.
        statusList.add(MenuTypeBean(ReportLevelEnum.LEVEL_1.title, ReportLevelEnum.LEVEL_1.value.toString()))
        statusList.add(MenuTypeBean(ReportLevelEnum.LEVEL_5.title, ReportLevelEnum.LEVEL_5.value.toString()))
        statusList.add(MenuTypeBean(ReportLevelEnum.LEVEL_4.title, ReportLevelEnum.LEVEL_4.value.toString()))
        statusList.add(MenuTypeBean(ReportLevelEnum.LEVEL_6.title, ReportLevelEnum.LEVEL_6.value.toString()))
        statusList.add(MenuTypeBean(ReportLevelEnum.LEVEL_3.title, ReportLevelEnum.LEVEL_3.value.toString()))
        filterDialog?.addSection(filterClassify, statusList, 0)
    }

}
