/*
 * Shows a paged list of performance reports filtered by status, report type and community, and
 * opens the detail screen for a tapped report. Every fetch goes through mModel.getPerformanceList
 * with the current page and filter fields. Results from mTaskList replace the adapter data when
 * mPage is 1 and are appended otherwise, while mResultStatus ends the refresh spinner and toggles
 * the empty view. Pull-to-refresh, initData, filter confirmation and a PerformanceRefreshEvent all
 * reset mPage to 1 before fetching, while load-more increments it. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.braberel.manager.ui.performance

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityPerfromanceTaskListBinding
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.performance.adapter.PerformanceReportListAdapter
import com.braberel.manager.ui.performance.dialog.FilterPerformanceReportDialog
import com.braberel.manager.ui.performance.event.PerformanceRefreshEvent
import com.braberel.manager.ui.performance.model.PerformanceReportListModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerformanceReportListActivity : BaseBindingActivity<ActivityPerfromanceTaskListBinding>(), FilterDialogConfirmListener {

    var filterDialog: FilterPerformanceReportDialog? = null

    /**
     * These section titles are the keys given to addSection in setupFilterDialog and read back by
     * getOptionFor in confirm, so both places must use the same constant.
     */
    private val FILTER_SECTION_STATUS_TYPE_RESULT = "状态"
    private val FILTER_SECTION_REPORT_TYPE_RESULT = "履约类型"

    private val mAdapter by lazy { PerformanceReportListAdapter() }
    private val mModel by lazy { PerformanceReportListModel() }
    /**
     * The empty view is created hidden and shown only after a result status arrives, so it does
     * not appear before the first load ends.
     */
    private val mEmptyView by lazy { EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).apply { gone() } }

    /**
     * These filters apply until the dialog is first confirmed, and the empty community id is sent
     * as it stands.
     */
    private var mStatus = "0"
    private var mType = PerformanceEnum.CLEAN.value.toString()
    private var mCommunityId = ""
    private var mPage = 1
    private val mPageSize = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_perfromance_task_list
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.performance_evaluation)
        toolbar.back()

        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView

        // mPageSize goes only to openLoadMore, because getPerformanceList is not given a page
        // size.
        mAdapter.openLoadMore(mPageSize)

    }

    override fun initViewModelCallBack() {
        mModel.mTaskList.observe(this, Observer {
            // mPage is read when the data is delivered, so page 1 (a refresh or a new filter)
            // replaces the list and later pages are appended.
            if (mPage == 1) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.addData(it)
            }
        })

        mModel.mResultStatus.observe(this, Observer {
            binding.refreshLayout.refreshComplete()
            // The adapter's total data decides the empty view, not the latest page, so an empty
            // later page still leaves the list visible.
            mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
            // loadComplete is called only when the status, passed through safe(), is false.
            if (!it.safe()) {
                mAdapter.loadComplete()
            }
        })
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            mPage = 1
            mModel.getPerformanceList(mContext, mPage, mStatus, mType, mCommunityId)
        }

        mAdapter.setOnLoadMoreListener {
            // The page is incremented before the request, so the observer sees a value above 1 and
            // appends the results.
            mPage++
            mModel.getPerformanceList(mContext, mPage, mStatus, mType, mCommunityId)
        }

        mAdapter.setOnItemClickListener { bean, _ ->
            val intent = Intent(mContext, PerformanceReportDetailActivity::class.java)
            intent.putExtra("reportId", bean.reportId)
            UIHelper.jump(mContext, intent)
        }

        binding.btnFilter.setButtonClickListener {
            // The dialog is built on the first tap and then reused, so its selections remain
            // between openings.
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
    }

    override fun initData() {
        mPage = 1
        binding.refreshLayout.setRefreshing(true)
        mModel.getPerformanceList(mContext, mPage, mStatus, mType, mCommunityId)
    }

    override fun confirm() {
        // Status falls back to "", while type and community id use safe() with no argument.
        mStatus = filterDialog?.getOptionFor(FILTER_SECTION_STATUS_TYPE_RESULT).safe("")
        mType = filterDialog?.getOptionFor(FILTER_SECTION_REPORT_TYPE_RESULT).safe()
        mCommunityId = filterDialog?.selectedCommunityId.safe()
        // initData resets to page 1 and shows the spinner, so the filtered results replace the old
        // list.
        initData()
    }

    private fun setupFilterDialog() {
        filterDialog = FilterPerformanceReportDialog(mContext, this)
        //履约类型
        val typeList = arrayListOf<MenuTypeBean>()
        typeList.add(MenuTypeBean("保洁", PerformanceEnum.CLEAN.value.toString()))
        typeList.add(MenuTypeBean("绿化", PerformanceEnum.GREEN.value.toString()))
        typeList.add(MenuTypeBean("电梯", PerformanceEnum.ELEVATOR.value.toString()))
        // Report types are added before statuses, and the trailing false is passed only for this
        // section.
        filterDialog?.addSection(FILTER_SECTION_REPORT_TYPE_RESULT, typeList, 0, false)
        //状态
        val statusList = arrayListOf<MenuTypeBean>()
        statusList.add(MenuTypeBean("待确认", "0"))
        statusList.add(MenuTypeBean("已确认", "1"))
        statusList.add(MenuTypeBean("待审核", "2"))
        statusList.add(MenuTypeBean("已通过", "3"))
        statusList.add(MenuTypeBean("已拒绝", "4"))
        filterDialog?.addSection(FILTER_SECTION_STATUS_TYPE_RESULT, statusList, 1)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The event is delivered on the main thread, so initData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: PerformanceRefreshEvent) {
        initData()
    }

    override fun onDestroy() {
        // Unregistering here balances the register call in initView, and without it EventBus would
        // keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
