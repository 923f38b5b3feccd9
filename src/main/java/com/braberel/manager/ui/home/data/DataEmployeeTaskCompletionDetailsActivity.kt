/*
 * Shows one employee's tasks in two tabs, to-complete and completed, filtered by a task type and
 * loaded 20 rows per page. setContent builds the tabs, the list, the click routing and the filter
 * button, then fetches the employee's task types. Once the types arrive, onTaskTypesLoaded picks a
 * default type, runs the first refresh and opens the filter dialog, so no task list is requested
 * before the types load. Refresh and load-more both send the request built by getRequestObservable
 * and buildParams, and toResultList records the returned page in curPage. currentTabType,
 * filterTaskType, curPage and taskTypeInFilterList are the state these calls share, and returning
 * from any launched screen reloads page 1.
 */
package com.braberel.manager.ui.home.data

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.customtasks.FinishedCustomTasksDetailActivity
import com.braberel.manager.ui.customtasks.ToFinishCustomTaskActivity
import com.braberel.manager.ui.customtasks.UnFinishCustomTasksDetailActivity
import com.braberel.manager.ui.home.data.adapter.DataEmployeeTaskCompletionAdapter
import com.braberel.manager.ui.home.data.bean.DataEmployeeTaskCompletionBean
import com.braberel.manager.ui.home.data.bean.DataTaskTypeInFilter
import com.braberel.manager.ui.home.data.api.DataService
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity
import com.braberel.manager.ui.inspection.InspectionManagementActivity
import com.braberel.manager.ui.maintain.ElevatorMaintMainActivity
import com.braberel.manager.ui.maintain.MaintDetailActivity
import com.braberel.manager.ui.maintain.MaintMainActivity
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.patrol.PatrolDetailActivity
import com.braberel.manager.ui.patrol.PatrolMainActivity
import com.braberel.manager.ui.visitowner.AddNewVisitOwnerRecordActivity
import com.braberel.manager.ui.visitowner.VisitOwnerActivity
import com.braberel.manager.ui.visitowner.VisitOwnerDetailsActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.Observable
import kotlinx.android.synthetic.main.data_activity_employee_task_completion_details.*

/**
 * 数据分析 - 员工任务完成情况详情页
 */
class DataEmployeeTaskCompletionDetailsActivity : BaseTitleLoadViewActivity() {

    // Values equal the tab position plus one, and they are compared with each row's own tabType
    // string after parsing; they are also sent as the tabType request parameter.
    private object TabType {
        const val TO_COMPLETE = 1
        const val COMPLETED = 2
    }

    // Created on first access, which attaches the shared empty view to the adapter exactly once.
    private val adapter: DataEmployeeTaskCompletionAdapter by lazy {
        DataEmployeeTaskCompletionAdapter().apply {
            setEmptyView(this@DataEmployeeTaskCompletionDetailsActivity.emptyView)
        }
    }
    // Starts invisible so a blank screen shows until showEmptyView makes it visible after an empty
    // or failed load.
    private val emptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, recyclerView).apply {
            invisible()
        }
    }
    // Filled only by onTaskTypesLoaded; while it is empty, pull-to-refresh re-fetches the types
    // instead of loading tasks.
    private val taskTypeInFilterList = mutableListOf<DataTaskTypeInFilter>()
    // Built lazily, so its task-type section reflects this list as it stands on first access; if
    // the list is empty at that moment no section is added, and later loads do not rebuild it.
    private val filterDialog: GeneralFilterDialog by lazy {
        GeneralFilterDialog(this, {
            // Confirming the dialog reads the chosen option back under the same section title and
            // reloads from page 1.
            filterTaskType = filterDialog.getOptionFor(FILTER_SECTION_TITLE_TASK_TYPE)
            refresh()
        }).apply {
            if (taskTypeInFilterList.isNotEmpty()) {
                // Preselects the current filter, falling back to 0 when it is absent; e.g. values
                // "1","4","7" with filter "4" give 1, while a null filter gives -1 and then 0.
                val selectIndex = taskTypeInFilterList.indexOfFirst {
                    it.value == filterTaskType
                }.let { if (it < 0) 0 else it }
                val list = taskTypeInFilterList.map { MenuTypeBean(it.text, it.value) }
                addSection(FILTER_SECTION_TITLE_TASK_TYPE, list, selectIndex, false)
            }
        }
    }
    private val apiService by lazy { RetrofitManager.createService(DataService::class.java) }
    // Last page number reported by the server; 0 until a page has loaded, and only load-more reads
    // it.
    private var curPage = 0
    // May be null when started without an id; requests then send an empty string.
    private val userId by lazy { intent.getStringExtra(EXTRA_EMPLOYEE_ID) }
    private var currentTabType = TabType.TO_COMPLETE
    // Null until the task types load; an empty string is sent while it is null.
    private var filterTaskType: String? = null

    override fun getTitleString(): String? {
        return intent.getStringExtra(EXTRA_EMPLOYEE_NAME)
    }

    override fun getLayoutResId(): Int {
        return R.layout.data_activity_employee_task_completion_details
    }

    // Prevents the base class from loading on start, because the first task request must wait for
    // the task types.
    override fun refreshOnStart(): Boolean {
        return false
    }

    override fun setContent() {
        // One tab per string in the array, with no icons; the array order fixes positions, so the
        // first title must be the to-complete tab.
        tabLayout.setTabData(ArrayList(resources.getStringArray(R.array.data_employee_task_completion_tab_titles).map {
            object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return it
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            }
        }))
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Converts position to TabType, e.g. position 1 gives 2 (COMPLETED); reselecting a
                // tab does nothing.
                currentTabType = position + 1
                refresh()
            }

            override fun onTabReselect(position: Int) {

            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.secondary_divider)
                        .sizeResId(R.dimen.divider)
                        .build())
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View, position: Int) {
                // Skips positions outside the adapter's current data.
                if (Utils.isIndexInvalid(position, adapter?.data?.size ?: 0)) {
                    return
                }
                val item = this@DataEmployeeTaskCompletionDetailsActivity.adapter.getItem(position)
                // Routing uses the row's own tabType, not the selected tab; a missing or
                // non-numeric value becomes 0, which matches no TabType branch, so most types then
                // ignore the click, though task type "10" falls into its else branch.
                val tabType = item.tabType?.toIntOrNull() ?: 0
                // A null type ignores the click; the outer type picks the screen, and type "7"
                // routes again on taskType.
                when (item.type ?: return) {
                    "1" -> {
                        val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                        // A null id leaves the URL extra null instead of building a detail URL.
                        intent.putExtra("h5Url", item.id?.let { url -> ApiEnvManager.getServiceOrderDetailUrl(url) })
                        UIHelper.jump(mContext, intent)
                    }
                    "2", "3" -> when (tabType) {
                        TabType.TO_COMPLETE -> {
                            // To-complete rows open list screens for a result with request code 0,
                            // and onActivityResult reloads this list whatever comes back.
                            InspectionManagementActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                        }
                        TabType.COMPLETED -> {
                            InspectedTaskDetailActivity.start(this@DataEmployeeTaskCompletionDetailsActivity, null, item.id)
                        }
                    }
                    "4" -> when (tabType) {
                        TabType.TO_COMPLETE -> {
                            PatrolMainActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                        }
                        TabType.COMPLETED -> {
                            PatrolDetailActivity.go(this@DataEmployeeTaskCompletionDetailsActivity, item.deviceId, item.id)
                        }
                    }
                    "5" -> when (tabType) {
                        TabType.TO_COMPLETE -> {
                            MaintMainActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                        }
                        TabType.COMPLETED -> {
                            MaintDetailActivity.go(mContext, null, item.id)
                        }
                    }
                    "6" -> when (tabType) {
                        TabType.TO_COMPLETE -> {
                            // Admins get the visit list; others go straight to adding a record for
                            // this row, with its room, its id, an empty third argument and the
                            // visited person's name and id.
                            if (LoginInfoManager.isSystemAdmin()) {
                                VisitOwnerActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                            } else {
                                AddNewVisitOwnerRecordActivity.startAddNewVisitOwnerRecordActivity(
                                    this@DataEmployeeTaskCompletionDetailsActivity,
                                    item.roomId ?: "",
                                    item.id ?: "",
                                    "",
                                    item.byVisitorName.safe(), // 被访人姓名
                                    item.byVisitorId.safe()
                                )
                            }
                        }
                        TabType.COMPLETED -> {
                            VisitOwnerDetailsActivity.startVisitDetailActivity(this@DataEmployeeTaskCompletionDetailsActivity, item.id ?: "")
                        }
                    }
                    "7" -> when (item.taskType ?: return) {
                        "1", "2" -> when (tabType) {
                            TabType.TO_COMPLETE -> {
                                InspectionManagementActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                            }
                            TabType.COMPLETED -> {
                                InspectedTaskDetailActivity.start(this@DataEmployeeTaskCompletionDetailsActivity, null, item.refId)
                            }
                        }
                        "3" -> when (tabType) {
                            TabType.TO_COMPLETE -> {
                                PatrolMainActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                            }
                            TabType.COMPLETED -> {
                                PatrolDetailActivity.go(this@DataEmployeeTaskCompletionDetailsActivity, item.deviceId, item.refId)
                            }
                        }
                        "4" -> when (tabType) {
                            TabType.TO_COMPLETE -> {
                                MaintMainActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                            }
                            TabType.COMPLETED -> {
                                MaintDetailActivity.go(mContext, null, item.refId)
                            }
                        }
                        "5" -> when (tabType) {
                            TabType.TO_COMPLETE -> {
                                if (LoginInfoManager.isSystemAdmin()) {
                                    VisitOwnerActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                                } else {
                                    AddNewVisitOwnerRecordActivity.startAddNewVisitOwnerRecordActivity(
                                        this@DataEmployeeTaskCompletionDetailsActivity,
                                        item.roomId ?: "",
                                        item.refId ?: "",
                                        "",
                                        item.byVisitorName.safe(), // 被访人姓名
                                        item.byVisitorId.safe()
                                    )
                                }
                            }
                            TabType.COMPLETED -> {
                                VisitOwnerDetailsActivity.startVisitDetailActivity(this@DataEmployeeTaskCompletionDetailsActivity, item.refId ?: "")
                            }
                        }
                        "10" -> when (tabType) {
                            // Admins see the unfinished detail and others the completion screen;
                            // the else branch covers COMPLETED and any unparsed tabType.
                            TabType.TO_COMPLETE -> {
                                if (LoginInfoManager.isSystemAdmin()) {
                                    UnFinishCustomTasksDetailActivity.startFinishedCustomTasksDetailActivity(
                                            this@DataEmployeeTaskCompletionDetailsActivity,
                                            item.id ?: "")
                                } else {
                                    // 去完成
                                    ToFinishCustomTaskActivity.startToFinishCustomTaskActivity(
                                            this@DataEmployeeTaskCompletionDetailsActivity,
                                            item.id ?: "", 0)
                                }
                            }
                            else -> {
                                // 已完成
                                FinishedCustomTasksDetailActivity.startFinishedCustomTasksDetailActivity(
                                        this@DataEmployeeTaskCompletionDetailsActivity, item.id ?: "")
                            }
                        }
                        "12" -> when (tabType) {
                            TabType.TO_COMPLETE -> {
                                // The non-admin add-record URL is built from id, while the
                                // completed detail below uses refId.
                                val intent = Intent(mContext, SSWebView::class.java)
                                if (LoginInfoManager.isSystemAdmin()) {
                                    intent.putExtra("h5Url", ApiEnvManager.getElderlyServiceListUrl())
                                } else {
                                    item.id.safe().let { url -> intent.putExtra("h5Url", ApiEnvManager.getElderlyAddRecordUrl(url)) }
                                }
                                UIHelper.jumpForResult(mContext, intent, 0)
                            }
                            TabType.COMPLETED -> {
                                val intent = Intent(mContext, SSWebView::class.java)
                                intent.putExtra("h5Url", ApiEnvManager.getElderlyServiceDetailUrl(item.refId.safe()))
                                UIHelper.jump(mContext, intent)
                            }
                        }
                    }
                    "8" -> when (tabType) {
                        TabType.TO_COMPLETE -> {
                            // Type "8" opens the elevator maintenance list but reuses the generic
                            // maintenance detail for completed rows.
                            ElevatorMaintMainActivity.startForResult(this@DataEmployeeTaskCompletionDetailsActivity, 0)
                        }
                        TabType.COMPLETED -> {
                            MaintDetailActivity.go(mContext, null, item.id)
                        }
                    }
                    "12" -> when (tabType) {
                        // Same as the "12" branch under type "7", except the completed detail URL
                        // is built from id instead of refId.
                        TabType.TO_COMPLETE -> {
                            val intent = Intent(mContext, SSWebView::class.java)
                            if (LoginInfoManager.isSystemAdmin()) {
                                intent.putExtra("h5Url", ApiEnvManager.getElderlyServiceListUrl())
                            } else {
                                item.id.safe().let { url -> intent.putExtra("h5Url", ApiEnvManager.getElderlyAddRecordUrl(url)) }
                            }
                            UIHelper.jumpForResult(mContext, intent, 0)
                        }
                        TabType.COMPLETED -> {
                            val intent = Intent(mContext, SSWebView::class.java)
                            intent.putExtra("h5Url", ApiEnvManager.getElderlyServiceDetailUrl(item.id.safe()))
                            UIHelper.jump(mContext, intent)
                        }
                    }
                }
            }
        })
        adapter.apply {
            // The load-more threshold of 20 matches the pageSize sent in buildParams.
            openLoadMore(20)
            setOnLoadMoreListener { onLoadMore() }
        }
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
        button_filter.setButtonClickListener {
            filterDialog.show()
        }
        // Starts the chain: task types first, then refresh from onTaskTypesLoaded.
        getTaskTypesInFilter()
    }

    private fun onRefreshRequested() {
        // Without task types, stop the spinner and retry the type fetch, which refreshes the tasks
        // when it succeeds.
        if (taskTypeInFilterList.isEmpty()) {
            refreshLayout.isRefreshing = false
            getTaskTypesInFilter()
        } else {
            refresh()
        }
    }

    private fun getTaskTypesInFilter() {
        // The progress dialog is closed on both success and error through doOnTerminate.
        ProgressDialogUtils.showProgress(mContext)
        apiService.getTaskTypesInFilter(userId ?: "")
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doOnTerminate {
                    ProgressDialogUtils.cancelProgress()
                }
                .subscribe({
                    onTaskTypesLoaded(it)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        // On failure the list stays as it is with the empty view shown, and
                        // pull-to-refresh retries the fetch.
                        showEmptyView()
                    }
                })
    }

    private fun onTaskTypesLoaded(resp: SimpleListResp<DataTaskTypeInFilter>) {
        // Replaces rather than appends, so a repeated fetch leaves no duplicates.
        taskTypeInFilterList.clear()
        taskTypeInFilterList.addAll(resp.data ?: emptyList())
        if (taskTypeInFilterList.isNotEmpty()) {
            // Defaults to the first type whose count parses above zero, with null or non-numeric
            // counts treated as 0, else to the first type; e.g. counts "0","3","5" pick the second
            // entry. Each reload overwrites the user's earlier choice.
            filterTaskType = (taskTypeInFilterList.firstOrNull { (it.count?.toIntOrNull() ?: 0) > 0 }
                    ?: taskTypeInFilterList.first()).value
            refresh()
            // Showing the dialog here is its first access on the normal path, so its section is
            // built from the list just loaded.
            filterDialog.show()
        }
    }

    override fun refresh() {
        // Turns the spinner on when called from a tab, the dialog or an activity result;
        // pull-to-refresh has already set it.
        if (!refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = true
        }
        // Always requests page 1, and the spinner is cleared on success or error.
        getRequestObservable(true).doOnTerminate {
            refreshLayout.isRefreshing = false
        }.subscribe({
            onRefreshed(it)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                showEmptyView()
            }
        })
    }

    private fun onRefreshed(list: List<DataEmployeeTaskCompletionBean>) {
        // The empty view is shown, and setNewData still runs so rows from the previous tab or
        // filter are cleared.
        if (list.isEmpty()) {
            showEmptyView()
        }
        adapter.setNewData(list)
    }

    private fun showEmptyView() {
        if (!emptyView.isShown) {
            emptyView.visible()
        }
    }

    private fun onLoadMore() {
        // Requests curPage + 1 and appends; on error the adapter shows its failed footer, and
        // curPage is unchanged so the same page is requested again.
        getRequestObservable(false).subscribe({
            adapter.addData(it)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                adapter.showLoadMoreFailedView()
            }
        })
    }

    private fun getRequestObservable(isRefresh: Boolean): Observable<List<DataEmployeeTaskCompletionBean>> {
        // Parameters are copied into a mutable map for the service, and every response passes
        // through toResultList before subscribers see it.
        return apiService.getTaskList(buildParams(isRefresh).toMutableMap())
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .map(this::toResultList)
    }

    // Updates paging state as a side effect before returning the rows; a null data body yields an
    // empty list.
    private fun toResultList(resp: SimplePagedListResp<DataEmployeeTaskCompletionBean>): List<DataEmployeeTaskCompletionBean> {
        dealPageInfo(resp.data?.pageResult)
        return resp.data?.resultList ?: emptyList()
    }

    // A null pageResult leaves curPage and the load-more state unchanged.
    private fun dealPageInfo(pageResult: PageResult?) {
        if (pageResult != null) {
            curPage = pageResult.curPage
            if (!pageResult.isHasMore) {
                // Stops further load-more callbacks once the server reports no more pages.
                adapter.loadComplete()
            }
        }
    }

    private fun buildParams(isRefresh: Boolean): Map<String, String> {
        // Refresh sends curPage "1"; load-more after the server reported page 2 sends "3". Filters
        // and tab come from the current fields, so changing them requires a refresh to restart at
        // page 1.
        return mapOf(
                "curPage" to kotlin.run {
                    if (isRefresh) {
                        1
                    } else {
                        curPage + 1
                    }.toString()
                },
                "pageSize" to "20",
                "tabType" to currentTabType.toString(),
                "executorId" to (userId ?: ""),
                "type" to (filterTaskType ?: "")
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads page 1 for every returned result, whatever the request or result code, so work
        // done in a launched screen shows up here.
        super.onActivityResult(requestCode, resultCode, data)
        refresh()
    }

    companion object {

        /**
         * Used both as the section title and as the key for reading the selection, so the two uses
         * must stay identical.
         */
        private const val FILTER_SECTION_TITLE_TASK_TYPE = "任务类型"

        private const val EXTRA_EMPLOYEE_ID = "employeeId"

        private const val EXTRA_EMPLOYEE_NAME = "employeeName"

        @JvmStatic
        fun start(context: Context, employeeId: String?, employeeName: String?) {
            UIHelper.jump(context,
                    Intent(context, DataEmployeeTaskCompletionDetailsActivity::class.java)
                            .putExtra(EXTRA_EMPLOYEE_ID, employeeId)
                            .putExtra(EXTRA_EMPLOYEE_NAME, employeeName))
        }
    }
}
