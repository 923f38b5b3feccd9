/*
 * Shows the team maintenance records stored in the local DBFlow database for the current
 * community, one page at a time, filtered by the status, type, time range and group chosen in a
 * filter dialog. A base-class or swipe refresh first asks offlineHelper to download data when a
 * network is present. In every case it then calls resetList, and loadFromDataBase builds and runs
 * the query on an IO thread and hands the page to the adapter on the main thread. On the first
 * page with no filters it also counts records whose status is not 4 or 5 and passes that count to
 * the host MaintMainActivity as a dot and a notice. Taps open the start or detail screen depending
 * on status, and onActivityResult writes the returned bean back into the tapped row remembered in
 * index.
 */
package com.braberel.manager.ui.maintain

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.maintain.adapter.MaintGroupMainAdapter
import com.braberel.manager.ui.maintain.bean.MaintGroupBean
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum
import com.braberel.manager.ui.maintain.utils.MaintGroupOfflineHelper
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper
import com.braberel.manager.ui.patrol.api.PatrolService
import com.braberel.manager.ui.patrol.bean.PatrolTypeGroupBean
import com.braberel.manager.ui.patrol.utils.PatrolTimeEnum
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.DividerItemDecoration
import com.braberel.manager.uitls.JSONHelper
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.RefreshUtils
import com.braberel.manager.uitls.StringUtils
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.safe
import com.belvabex.common.view.CommonBottomButton

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_maint_main.*

import retrofit2.Call

/**
 * 维保（团队）
 */
class MaintGroupMainFragment : BaseFragment() {

    /**
     * Holds the paging state, curPage and row, that loadFromDataBase reads to build LIMIT and
     * OFFSET.
     */
    private var mAdapter: MaintGroupMainAdapter? = null
    /**
     * Built on the first filter-button tap, so its initial selections reflect statusId and
     * timeStatus at that moment.
     */
    private var filterDialog: GeneralFilterDialog? = null

    /**
     * Filter values where null or empty means no filter; statusId and timeStatus start from the
     * fragment arguments, while typeId and groupId are only ever set by the dialog.
     */
    private var statusId:String? = null
    private var typeId:String? = null
    private var timeStatus:String? = null
    private var groupId:String? = null

    /**
     * Matched in onActivityResult to write the started item back into the list.
     */
    private val REQUEST_MAINT_GROUP_START = 3

    //离线
    private val offlineHelper by lazy { MaintGroupOfflineHelper.getInstance(mContext) }

    /**
     * These titles are also the keys passed to addSection, getOptionFor and updateSection, so the
     * same string must be used at each call.
     */
    private val FILTER_SECTION_TITLE_TIME = "截止时间"
    private val FILTER_SECTION_TITLE_TYPE = "分类"
    private val FILTER_SECTION_TITLE_STATUS = "状态"
    private val FILTER_SECTION_TITLE_GROUP = "组团"

    //待办状态值
    private val STATUS_TODO_OVERTIME = 10
    /**
     * Compared with statusId parsed as an Int in loadFromDataBase; any other number is matched
     * directly against the maintStatus column.
     */
    private val STATUS_TODO_TODAY = 11
    //计划时间，保养时间
    private val STATUS_PLAN_TOMORROW = 12//明天
    private val STATUS_PLAN_WEEK = 13//本周
    private val STATUS_PLAN_MONTH = 14//本月

    /**
     * Wraps maintDate in SQLite's date() function, so every date filter and the sort compare on
     * the day part of the column.
     */
    private val maintDateSqlMethod by lazy { Method("date", MaintGroupBean_Table.maintDate) }
    /**
     * Position of the last tapped row, -1 until a tap; onActivityResult replaces the item at this
     * position.
     */
    private var index = -1

    override fun setContent() {
        // getString with a default gives "" when the key is missing or holds null, so these start
        // empty rather than null.
        statusId = arguments?.getString("status", "")
        timeStatus = arguments?.getString("timeStatus", "")
        // A swipe re-downloads through refresh(true, false), without a progress dialog.
        RefreshUtils.initSwipeRefresh(mContext, refresh_layout) { refresh(true, false) }

        rv_maint.layoutManager = LinearLayoutManager(mContext)
        mAdapter = MaintGroupMainAdapter(mContext, rv_maint, com.braberel.manager.R.layout.activity_maint_main_item)
        rv_maint.addItemDecoration(DividerItemDecoration(mContext, 1, com.braberel.manager.R.drawable.normal_divider))
        rv_maint.adapter = mAdapter
        mAdapter?.openLoadMore(20)
        // Loading more only reads the next page from the local database; it never goes to the
        // network.
        mAdapter?.setOnLoadMoreListener { loadFromDb() }
        rv_maint.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(_adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                val data = _adapter?.data
                val size = data?.size ?: 0
                // Skips taps whose position is outside the adapter data.
                if (Utils.isIndexInvalid(position, size)) return
                try {
                    index = position
                    val maintBean = mAdapter?.getItem(position)
                    // Users who cannot do this item's task get a toast and no screen opens.
                    if (!EquipmentRelatedTasksHelper.canDoTasks(maintBean?.executorId)) {
                        CustomToast.makeToast(mContext, com.braberel.manager.R.string.maint_patrol_inspection_not_executor_hint)
                        return
                    }

                    // The three checks are independent ifs, so more than one action runs if a
                    // status satisfies more than one of them.
                    val maintStatus = maintBean?.maintStatus.safe()
                    if (MaintStatusEnum.canMaint(maintStatus)) {
                        // index was set above so that the result of this activity is written back
                        // into this row.
                        MaintGroupStartActivity.goForResult(mContext, maintBean, REQUEST_MAINT_GROUP_START)
                    }
                    if (maintStatus == 4) {
                        MaintGroupDetailActivity.go(mContext, maintBean)
                    }
                    if (maintStatus == 6) {
                        CustomToast.makeToast(mContext, com.braberel.manager.R.string.device_is_maint_plz_upload_soon)
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        })
        filter_btn.setButtonClickListener {
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
    }

    /**
     * The base-class refresh downloads with a progress dialog.
     */
    protected override fun refresh() {
        refresh(true, true)
    }

    /**
     * isDbRefresh true downloads fresh data into the database first when online; false only
     * re-reads local rows. All three callbacks reset the list, so cached rows still appear after a
     * failed or cancelled download.
     */
    private fun refresh(isDbRefresh: Boolean, showProgress: Boolean) {
        if (isDbRefresh) {
            if (NetUtils.hasNetwork(mContext)) {
                offlineHelper.fetchDataOnline(showProgress, object : MaintGroupOfflineHelper.DataFetchListener {
                    override fun onSuccess() {
                        refresh_layout.isRefreshing = false
                        resetList()
                    }

                    override fun onError() {
                        refresh_layout.isRefreshing = false
                        resetList()
                    }

                    override fun onCancel() {
                        refresh_layout.isRefreshing = false
                        resetList()
                    }
                })
            } else {
                // Offline: stop the spinner, show the no-network toast and fall back to whatever
                // is stored locally.
                refresh_layout.isRefreshing = false
                CustomToast.noNetOrNetError(mContext)
                resetList()
            }
        } else {
            resetList()
        }
    }

    /**
     * Restarts paging and scrolls to the top before loading, so the new query's first page is not
     * appended below stale rows.
     */
    private fun resetList() {
        mAdapter?.resetPage()
        rv_maint.scrollToPosition(0)
        loadFromDb()
    }

    private fun loadFromDb() {
        // The pending-count badge is refreshed only on the first page with every filter empty, not
        // on load-more or filtered queries.
        if (1 == mAdapter?.curPage.safe()
                && TextUtils.isEmpty(timeStatus)
                && TextUtils.isEmpty(statusId)
                && TextUtils.isEmpty(groupId)
                && TextUtils.isEmpty(typeId)) {
            uploadUnCompleteData(true)
        }
        loadFromDataBase()
    }

    private fun loadFromDataBase() {
        // The whole query is built and run inside the emitter, so it executes on the IO scheduler
        // set below.
        Observable.create(ObservableOnSubscribe<PagedBean<MaintGroupBean>> { observableEmitter ->
            val query = SQLite.select().from(MaintGroupBean::class.java)
                    .where(MaintGroupBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
            // An empty or unparsable statusId yields the default -1 passed here, which selects the
            // no-status-filter branch.
            val intStatus = StringUtils.toInt(statusId, -1)
            if (intStatus != -1) {
                val nowDate = DateUtils.getNowDate()
                // Overdue: status 1, 2 or 3 with a day earlier than today.
                if (intStatus == STATUS_TODO_OVERTIME) {//逾期
                    query.and(MaintGroupBean_Table.maintStatus.`in`(2, 3, 1))
                            .and(maintDateSqlMethod.lessThan(nowDate))

                } else if (intStatus == STATUS_TODO_TODAY) {//今日待办
                    // Today: status 2 or 3 with the day equal to today.
                    query.and(MaintGroupBean_Table.maintStatus.`in`(2, 3))
                            .and(maintDateSqlMethod.eq(nowDate))

                } else if (intStatus == STATUS_PLAN_TOMORROW) {//明天
                    val tomorrowDate = DateUtils.getBeforeAndAfterDate(1)
                    query.and(MaintGroupBean_Table.maintStatus.`in`(2, 3))
                            .and(maintDateSqlMethod.eq(tomorrowDate))

                } else if (intStatus == STATUS_PLAN_WEEK) {//本周
                    // Uses less-or-equal, so earlier days up to the last day of this week match
                    // too, overdue ones included.
                    val weekOfDate = DateUtils.getThisWeekOfLastDate()
                    query.and(MaintGroupBean_Table.maintStatus.`in`(2, 3))
                            .and(maintDateSqlMethod.lessThanOrEq(weekOfDate))

                } else if (intStatus == STATUS_PLAN_MONTH) {//本月
                    val monthOfDate = DateUtils.getThisMonthOfLastDate()
                    query.and(MaintGroupBean_Table.maintStatus.`in`(2, 3))
                            .and(maintDateSqlMethod.lessThanOrEq(monthOfDate))

                } else {
                    // Any other value filters for that exact status, for example "4" gives
                    // maintStatus = 4.
                    query.and(MaintGroupBean_Table.maintStatus.eq(intStatus))
                }
            } else {
                // With no status chosen, every status except 5 is listed.
                query.and(MaintGroupBean_Table.maintStatus.notEq(5))
            }
            if (!TextUtils.isEmpty(groupId)) {
                query.and(MaintGroupBean_Table.groupID.eq(groupId))
            }
            if (!TextUtils.isEmpty(typeId)) {
                query.and(MaintGroupBean_Table.typeID.eq(typeId))
            }
            // The time filter is ANDed with any date clause from the status branch; for example
            // status 11 with the week filter keeps only rows dated today.
            if (!TextUtils.isEmpty(timeStatus)) {
                if (PatrolTimeEnum.TODAY.timeValue.toString() == timeStatus) {
                    val nowDate = DateUtils.getNowDate()
                    query.and(maintDateSqlMethod.lessThanOrEq(nowDate))

                } else if (PatrolTimeEnum.WEEK.timeValue.toString() == timeStatus) {
                    val weekOfDate = DateUtils.getThisWeekOfLastDate()
                    query.and(maintDateSqlMethod.lessThanOrEq(weekOfDate))

                } else if (PatrolTimeEnum.MONTH.timeValue.toString() == timeStatus) {
                    val monthOfDate = DateUtils.getThisMonthOfLastDate()
                    query.and(maintDateSqlMethod.lessThanOrEq(monthOfDate))

                } else if (PatrolTimeEnum.QUARTER.timeValue.toString() == timeStatus) {
                    val thisQuarterOfLastDate = DateUtils.getThisQuarterOfLastDate()
                    query.and(maintDateSqlMethod.lessThanOrEq(thisQuarterOfLastDate))

                } else if (PatrolTimeEnum.YEAR.timeValue.toString() == timeStatus) {
                    val thisYearOfLastDate = DateUtils.getThisYearOfLastDate()
                    query.and(maintDateSqlMethod.lessThanOrEq(thisYearOfLastDate))

                }
            }
            // Ascending by day, so the earliest dated records come first.
            query.orderBy(maintDateSqlMethod, true)

            // OFFSET is (curPage - 1) * row; with row 20 and page 3 the query skips 40 rows and
            // returns up to 20.
            val mMaintList = query.limit(mAdapter?.row.safe())
                    .offset((mAdapter?.curPage.safe() - 1) * mAdapter?.row.safe())
                    .queryList()
            val maintGroupBeanPagedBean = PagedBean<MaintGroupBean>()
            val pageResult = PageResult()
            // More is assumed whenever a full page came back, so a total that is an exact multiple
            // of row costs one extra load that returns nothing.
            pageResult.isHasMore = mMaintList.size >= mAdapter?.row.safe()
            pageResult.curPage = mAdapter?.curPage.safe()
            maintGroupBeanPagedBean.pageResult = pageResult
            maintGroupBeanPagedBean.resultList = mMaintList
            observableEmitter.onNext(maintGroupBeanPagedBean)
            observableEmitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<PagedBean<MaintGroupBean>> {
                    override fun onSubscribe(d: Disposable) {
                        // Added to compositeDisposable, which belongs to BaseFragment.
                        compositeDisposable.add(d)
                    }

                    override fun onNext(maintBeanPagedBean: PagedBean<MaintGroupBean>) {
                        mAdapter?.setData(maintBeanPagedBean.resultList, maintBeanPagedBean.pageResult)
                        if (ListUtils.isListEmpty(maintBeanPagedBean.resultList)) {
                            // Shows the placeholder whenever the returned page has no rows.
                            mAdapter?.setEmptyLoadView(getString(com.braberel.manager.R.string.no_content_for_now), com.braberel.manager.R.drawable.common_none_content)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // Stops the refresh indicator whether the query failed or completed.
                        RefreshUtils.refreshComplete(mContext, refresh_layout)
                        throwable.printStackTrace()
                        mAdapter?.setErrorLoadView()
                    }

                    override fun onComplete() {
                        RefreshUtils.refreshComplete(mContext, refresh_layout)
                    }
                })
    }

    /**
     * Counts records in the current community whose status is neither 4 nor 5, on the IO thread,
     * and reports the result on the main thread.
     */
    private fun uploadUnCompleteData(showNotifyText: Boolean) {
        Observable.create(ObservableOnSubscribe<Long> { observableEmitter ->
            observableEmitter.onNext(SQLite.selectCountOf().from(MaintGroupBean::class.java)
                    .where(MaintGroupBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                    .and(MaintGroupBean_Table.maintStatus.notIn(listOf(4, 5)))
                    .longValue())
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable?.add(d)
                    }

                    override fun onNext(aLong: Long) {
                        // The dot is shown whenever the count is non-zero, even when the fragment
                        // is not visible.
                        val maintActivity = activity as MaintMainActivity?
                        maintActivity?.showDotStatus(0L != aLong)
                        // The count notice appears only while this fragment is visible, when the
                        // caller asked for it, and when the count is non-zero; onActivityResult
                        // passes false.
                        if (userVisibleHint && showNotifyText && 0L!=aLong) {
                            maintActivity?.showNotifyText(aLong)
                        }
                    }

                    // Errors are ignored, so the dot keeps its previous state.
                    override fun onError(e: Throwable) {}

                    override fun onComplete() {

                    }
                })
    }

    private fun setupFilterDialog() {
        // On confirm, every section is read back; status keeps its previous value when the dialog
        // returns null for it, then only the local database is re-queried.
        filterDialog = GeneralFilterDialog(mContext) {
            timeStatus = filterDialog?.getOptionFor(FILTER_SECTION_TITLE_TIME)
            typeId = filterDialog?.getOptionFor(FILTER_SECTION_TITLE_TYPE)
            statusId = filterDialog?.getOptionFor(FILTER_SECTION_TITLE_STATUS) ?: statusId
            groupId= filterDialog?.getOptionFor(FILTER_SECTION_TITLE_GROUP)
            refresh(false, false)
        }
        //1、获取初始选中
        val filterTimeList = MaintStatusEnum.getFilterTimeList()
        // Check 0 is used for an empty filter, so list items are counted from 1; a timeStatus that
        // matches none of them leaves -1.
        var check = if (TextUtils.isEmpty(timeStatus)) {
            0
        } else {
            -1
        }
        var index = 0
        for (bean in filterTimeList) {
            index++
            if (bean.caseTypeId == timeStatus) {
                check = index
            }
        }
        filterDialog?.addSection(FILTER_SECTION_TITLE_TIME, filterTimeList, check)
        //2、添加类型并获取类型列表
        filterDialog?.addSection(FILTER_SECTION_TITLE_TYPE, null)
        getTypeList()

        //3、获取初始选中的状态
        check = -1
        if (TextUtils.isEmpty(statusId)) {
            check = 0
        }
        // Same indexing as the time section: 0 when statusId is empty, otherwise the 1-based
        // position of the match.
        val filterTypeList = MaintStatusEnum.getFilterTypeList(false)
        index = 0
        for (bean in filterTypeList) {
            index++
            if (bean.caseTypeId == statusId) {
                check = index
            }
        }
        filterDialog?.addSection(FILTER_SECTION_TITLE_STATUS, filterTypeList, check)
        // The group section is added only when a stored menu group JSON exists, and is given no
        // initial selection.
        val menuGroup = LMManagerSharePref.getMenuGroup(mContext)
        if (!menuGroup.isNullOrEmpty()) {
            val result = ArrayList(JSONHelper.fromJsonList(menuGroup!!, MenuTypeBean::class.java))
            filterDialog?.addSection(FILTER_SECTION_TITLE_GROUP, result)
        }
    }

    private fun getTypeList() {
        // On success the type section is replaced with the server's typeList; null data leaves it
        // empty.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(PatrolService::class.java).maintGroupTypeGroup, object : SimpleRetrofitCallback<SimpleResp<PatrolTypeGroupBean>>() {
            override fun onSuccess(call: Call<SimpleResp<PatrolTypeGroupBean>>, response: SimpleResp<PatrolTypeGroupBean>) {
                val patrolByQueryBeans = response.data ?: return
                filterDialog?.updateSection(FILTER_SECTION_TITLE_TYPE, patrolByQueryBeans.typeList)
            }
        })
    }

    override fun getLayoutResId(): Int {
        return com.braberel.manager.R.layout.fragment_maint_main
    }

    companion object {
        /**
         * Stores the two arguments that setContent reads back into statusId and timeStatus.
         */
        fun newInstance(status: String?, timeStatus: String?): MaintGroupMainFragment {
            val args = Bundle()
            val fragment = MaintGroupMainFragment()
            args.putString("status", status)
            args.putString("timeStatus", timeStatus)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_MAINT_GROUP_START){
            // A result without an Intent, such as a plain back press, changes nothing.
            if (data != null) {
                // Refreshes the pending dot without the count notice.
                uploadUnCompleteData(false)
                val maintGroupBean = data.getSerializableExtra("maintGroupBean") as MaintGroupBean?
                //更新item状态
                if (index != -1) {
                    // Replaces the row that was tapped with the bean returned by the start screen,
                    // then redraws the whole list.
                    mAdapter?.data?.set(index, maintGroupBean)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }else if(requestCode == 2){
            // Request code 2 only re-reads the local database, without going to the network.
            refresh(false, false)
        }
    }
}
