/*
 * Shows a paged, pull-to-refresh list of performance-evaluation tasks that can be filtered by
 * status, and opens a tapped task's detail screen once its standard details have loaded. Initial
 * load, refresh, load-more and filter confirmation all call mModel.getPerformanceList with the
 * shared mPage and mStatus. Results come back through two LiveData values: mTaskList fills the
 * adapter and mResultStatus settles the empty view, the refresh spinner and load-more. The
 * activity registers with EventBus in initView and unregisters in onDestroy, and a
 * PerformanceRefreshEvent reloads from page 1.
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
import com.braberel.manager.ui.performance.adapter.PerformanceTaskListAdapter
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean
import com.braberel.manager.ui.performance.event.PerformanceRefreshEvent
import com.braberel.manager.ui.performance.model.PerformanceTaskListModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterVisitCheckManageDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class PerformanceTaskListActivity : BaseBindingActivity<ActivityPerfromanceTaskListBinding>(), FilterDialogConfirmListener {
    var filterDialog: FilterVisitCheckManageDialog? = null
    /**
     * Key for the dialog's status section. Both setupFilterDialog and confirm use it, so the two
     * must match.
     */
    private val FILTER_SECTION_STATUS_TYPE_RESULT = "状态"
    private val mAdapter by lazy { PerformanceTaskListAdapter() }
    private val mModel by lazy { PerformanceTaskListModel() }
    /**
     * Created hidden. Only the mResultStatus observer shows it, and only when the adapter holds no
     * rows.
     */
    private val mEmptyView by lazy { EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).also { it.gone() } }
    /**
     * Status code chosen in the filter dialog ("0" to "3"). Every list request sends it, so
     * refresh and load-more keep the current filter.
     */
    private var mStatus = ""
    /**
     * The mTaskList observer reads this when data arrives, so it must already match the request in
     * flight. For example, load-more moves it from 1 to 2, and the next result is then appended
     * instead of replacing the list.
     */
    private var mPage = 1
    private val mPageSize = 10
    override fun getLayoutId() = R.layout.activity_perfromance_task_list

    override fun initView() {
        EventBus.getDefault().register(this)
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.performance_evaluation)
        toolbar.back()
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
        mAdapter.openLoadMore(mPageSize)
    }

    override fun initViewModelCallBack() {
        mModel.mTaskList.observe(this, Observer {
            // Page 1 replaces the rows; any later page is appended to them.
            if (mPage == 1) mAdapter.setNewData(it) else mAdapter.addData(it)
        })
        mModel.mResultStatus.observe(this) {
            // Runs after every response, so the empty view follows the row count once data has
            // been applied.
            mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
            binding.refreshLayout.refreshComplete()
            // A status that safe() does not turn into true calls loadComplete, which ends
            // load-more paging.
            if (!it.safe()) {
                mAdapter.loadComplete()
            }
        }
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            mPage = 1
            mModel.getPerformanceList(mContext, mPage,mStatus)
        }
        mAdapter.setOnLoadMoreListener {
            // Incremented before the request so the observer treats the result as a further page.
            mPage++
            mModel.getPerformanceList(mContext, mPage,mStatus)
        }
        mAdapter.setOnItemClickListener { bean, position ->
            // only pending (0) and returned (3) tasks can be opened
            if(bean.status == 0 || 3 == bean.status){
                showLoading()
                // The callback's result is handled inside rvList.post, so hiding the loading
                // dialog and starting activities run on the UI thread.
                mModel.getTaskStandardDetail(mContext, bean.id.safe(), { result ->
                    binding.rvList.post {
                        misLoading()
                        if (result) {
                            if (PerformanceEnum.ELEVATOR.value == bean.type) {
                                // An elevator task without a stored number first goes to the
                                // number-entry screen with jump set. Otherwise it opens the
                                // check-standard screen directly.
                                if (mModel.getElevatorNum(bean.id.safe()) == null) { //未输入电梯编号
                                    val intent = Intent(mContext, PerformanceNumDetailActivity::class.java)
                                    intent.putExtra("from", "fromTask")
                                    intent.putExtra("taskId", bean.id)
                                    intent.putExtra("taskName", bean.planName)
                                    intent.putExtra("performanceType", bean.type)
                                    intent.putExtra("jump", true)
                                    UIHelper.jump(mContext, intent)
                                } else {
                                    val intent = Intent(mContext, PerformanceCheckStandardActivity::class.java)
                                    intent.putExtra("from", "fromTask")
                                    intent.putExtra("taskId", bean.id)
                                    intent.putExtra("taskName", bean.planName)
                                    intent.putExtra("performanceType", bean.type)
                                    UIHelper.jump(mContext, intent)
                                }
                            } else {
                                val intent = Intent(mContext, PerformanceCheckStandardActivity::class.java)
                                intent.putExtra("from", "fromTask")
                                intent.putExtra("taskId", bean.id)
                                intent.putExtra("taskName", bean.planName)
                                intent.putExtra("performanceType", bean.type)
                                // Only cleaning tasks add their tag to the intent.
                                if (PerformanceEnum.CLEAN.value == bean.type) intent.putExtra("tag", bean.tag)
                                UIHelper.jump(mContext, intent)
                            }
                        }
                    }
                })
            }
        }
        binding.btnFilter.setButtonClickListener {
            // The dialog is built on the first tap and then reused, so the sections are added only
            // once.
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
    }

    override fun initData() {
        mPage = 1
        // Shows the spinner before the request; the mResultStatus observer calls refreshComplete
        // to stop it.
        binding.refreshLayout.setRefreshing(true)
        mModel.getPerformanceList(mContext, mPage,mStatus)
        // Runs on every reload, including reloads from filter confirmation and refresh events.
        mModel.deleteExpiredData()
    }

    override fun confirm() {
        // Reads the selection through the same section key, with "" as the fallback, then reloads
        // from page 1.
        mStatus = this.filterDialog?.getOptionFor(FILTER_SECTION_STATUS_TYPE_RESULT).safe("")
        initData()
    }

    private fun setupFilterDialog() {
        filterDialog = FilterVisitCheckManageDialog(mContext, this)
        val statusTypes: MutableList<MenuTypeBean> = ArrayList()
        statusTypes.add(MenuTypeBean("待完成", "0"))
        statusTypes.add(MenuTypeBean("已完成", "1"))
        statusTypes.add(MenuTypeBean("已取消", "2"))
        statusTypes.add(MenuTypeBean("已退回", "3"))
        filterDialog?.addSection(FILTER_SECTION_STATUS_TYPE_RESULT, statusTypes, 0)
    }

    /**
     * Returns the model's current standard data, or null before any has been set.
     */
    fun getStandardListData(): ArrayList<PerformanceFirstStandardBean>? = mModel.mStandardData.value
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: PerformanceRefreshEvent) {
        initData()
    }

    override fun onDestroy() {
        // Matches the registration in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
