/*
 * Shows the panels still to be read for the current community, paged from the local database in
 * groups of 20 and refreshed from the server on demand. On open, the first cached page is shown at
 * once, then a remote fetch runs; when that fetch succeeds, the list is rebuilt from page 0 of the
 * cache. Each query adds filters from the fragment's status, time, group, frequency, type and
 * keyword settings. In search mode, the refresh gesture and paging are off, and the query returns
 * every match in one list.
 */
package com.braberel.manager.ui.panel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braberel.manager.R
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.model.bean.PanelBean_Table
import com.braberel.manager.ui.panel.utils.MeterOfflineHelper
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.Utils
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.language.property.Property
import io.reactivex.Single

/**
 * 待抄表面板页
 */
class ToReadPanelListFragment : PanelListFragment() {

    /**
     * Index of the last cache page that loaded successfully; the next load-more asks for this
     * value plus one.
     */
    private var curCachePage = 0
    private val offlineHelper: MeterOfflineHelper by lazy { MeterOfflineHelper.getInstance(mContext) }
    /**
     * Text form of a status code. A null, empty or non-numeric value counts as -1 in
     * getDataFromCache, which means showing the unfinished records.
     */
    var filterStatus: String? = ""//过滤状态

    /**
     * Every outcome stops the refresh spinner. Only success reloads the list, because the fetched
     * rows land in the cache and the list reads only from there.
     */
    private val onlineDataFetchListener = object : MeterOfflineHelper.DataFetchListener {
        override fun onSuccess() {
            view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            if (!isSearch) {
                (activity as PanelMainActivity?)?.updateUnCompleteData()
            }
            // 远程数据获取成功后，从缓存中展示数据
            loadDataFromCache(true)
        }

        override fun onError() {
            view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
        }

        override fun onCancel() {
            view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
        }
    }

    /**
     * Applies the filter from the arguments before any load, because getDataFromCache reads
     * filterStatus.
     */
    override fun setContent() {
        super.setContent()
        arguments?.run { filterStatus = getString(EXTRA_FILTER_STATUS) }
        // Search mode runs a single query for the keyword and has no pull-to-refresh or paging.
        if (isSearch) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false

            if (!TextUtils.isEmpty(keyword)) {
                search(1, this.keyword)
            }
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { getDataFromRemote(false) }
            // Shows cached page 0 right away, then fetches from the server with a progress
            // indicator; the listener then redraws from the cache.
            adapter.openLoadMore(20)
            adapter.setOnLoadMoreListener { loadDataFromCache(false) }
            loadDataFromCache(true)
            getDataFromRemote(true)

        }
        // Checks that the position is still in range before opening the feedback screen for the
        // tapped item.
        adapter.setToReadClickListener { position, item ->
            if (Utils.isIndexInvalid(position, adapter.data.size)) return@setToReadClickListener
            PanelFeedBackActivity.goForResult(mContext, item, REQUEST_CODE_FEED_BACK)
        }

    }

    /**
     * With no network, the spinner stops and a toast appears; without that, a pull-to-refresh
     * would spin forever.
     */
    private fun getDataFromRemote(showProgress: Boolean) {
        if (NetUtils.hasNetwork(mContext)) {
            offlineHelper.fetchDataOnline(showProgress, onlineDataFetchListener)
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            CustomToast.noNetOrNetError(mContext)
        }
    }

    override fun onRefresh() {
        loadDataFromCache(true)
    }

    /**
     * Queries the database on the IO thread and updates the adapter on the main thread. For
     * example, with curCachePage 2, a load-more asks for page 3, and curCachePage becomes 3 only
     * if that query succeeds, so a failed page can be retried.
     */
    private fun loadDataFromCache(isRefresh: Boolean) {
        val targetPage = if (isRefresh) 0 else curCachePage + 1
        val disposable = Single.fromCallable { getDataFromCache(targetPage) }
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSuccess { curCachePage = targetPage }
            .subscribe({ data: MutableList<PanelBean> ->
                if (isRefresh) {
                    adapter.setNewData(data)
                    if (data.isEmpty()) {
                        showEmptyView()
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    }
                    // When the list was opened by a QR scan and exactly one panel matches, its
                    // feedback screen opens directly.
                    if (isSearch && data.size == 1 && isFromQRCode) {
                        fromQRcode(data[0])
                    }
                } else {
                    adapter.addData(data)
                }
                // A page shorter than 20 means the cache has no more rows, so load-more stops.
                if (data.size < 20) {
                    adapter.loadComplete()
                }
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                // A failed refresh leaves the list empty and shows a toast; a failed load-more
                // only marks the footer as failed.
                if (isRefresh) {
                    CustomToast.makeToast(mContext, "加载数据失败")
                    showEmptyView()
                } else {
                    adapter.showLoadMoreFailedView()
                }
            }
        compositeDisposable?.add(disposable)
    }

    private fun fromQRcode(item: PanelBean) {
        PanelFeedBackActivity.goForResult(mContext, item, REQUEST_CODE_FEED_BACK)
    }


    /**
     * Builds a single query on the current community and adds conditions in steps. Conditions
     * added after the orderBy calls still join the WHERE clause.
     */
    private fun getDataFromCache(curPage: Int): MutableList<PanelBean> {
        val communityId = LoginInfoManager.getCurrentCommunityId()
        val ow: Where<PanelBean> = SQLite.select()
            .from(PanelBean::class) where PanelBean_Table.communityId.eq(communityId)
        // Example: with filterStatus empty and filterTime "11", the query excludes statuses 3 and
        // 4, then keeps status 1 with a plan date of today. With filterStatus "2", the else branch
        // matches meterStatus 2 only.
        var filterStatus = this.filterStatus?.toIntOrNull() ?: -1
        if (filterStatus == -1) {
            //未完成 未抄+已抄无回执
            ow.and(PanelBean_Table.meterStatus.notIn(3, 4))
            filterStatus = filterTime?.toIntOrNull() ?: -1
        }
        if (filterStatus != -1) {

            when (filterStatus) {
                // Dates are compared through SQLite's date() on planDate, so only the day part is
                // matched. Overdue covers statuses 1 and 2; the other time filters cover status 1
                // only.
                STATUS_TODO_OVERTIME -> ow.and(PanelBean_Table.meterStatus.`in`(1, 2)).and(Method(
                    "date",
                    PanelBean_Table.planDate
                ).lessThan(DateUtils.getNowDate()))
                STATUS_TODO_TODAY -> ow.and(PanelBean_Table.meterStatus.eq(1))
                    .and(Method("date", PanelBean_Table.planDate).eq(DateUtils.getNowDate()))
                STATUS_PLAN_TOMORROW -> ow.and(PanelBean_Table.meterStatus.eq(1)).and(
                    Method("date", PanelBean_Table.planDate)
                        .eq(DateUtils.getBeforeAndAfterDate(1))
                )
                STATUS_PLAN_WEEK -> ow.and(PanelBean_Table.meterStatus.eq(1)).and(
                    Method("date", PanelBean_Table.planDate)
                        .lessThanOrEq(
                            DateUtils.getThisWeekOfLastDate()
                        )
                )
                STATUS_PLAN_MONTH -> ow.and(PanelBean_Table.meterStatus.eq(1)).and(
                    Method("date", PanelBean_Table.planDate)
                        .lessThanOrEq(
                            DateUtils.getThisMonthOfLastDate()
                        )
                )
                STATUS_PLAN_DAY_AFTER_TOMORROW -> ow.and(PanelBean_Table.meterStatus.eq(1)).and(
                    Method("date", PanelBean_Table.planDate)
                        .eq(DateUtils.getBeforeAndAfterDate(2))
                )
                else -> ow.and(PanelBean_Table.meterStatus.eq(filterStatus))
            }
        }

        // Sort keys apply in call order: plan date and time, then serial number, then meterStatus
        // from the later call.
        ow.orderBy(
            Method(
                "datetime",
                PanelBean_Table.planDate
            ), true
        ).orderBy(PanelBean_Table.serialNum, true)
        if (!filterGroup.isNullOrEmpty()) {//过滤楼栋
            ow.and(PanelBean_Table.groupID.eq(filterGroup))
        }
        if (filterFrequency.isNullOrEmpty().not()) {//过滤抄表频次
            ow.and(PanelBean_Table.period.eq(filterFrequency))
        }
        if (filterType.isNullOrEmpty().not()) {//过滤业务类型
            ow.and(PanelBean_Table.typeID.eq(filterType))
        }
        if (keyword.isNullOrEmpty().not()) {//搜索
            // The search index picks the column: 0 location, 1 panel serial, 2 serial number, any
            // other value house name. The match is a substring LIKE.
            val searchColumn: Property<String> = when (searchItemIndex) {
                0 -> {
                    PanelBean_Table.location
                }
                1 -> {
                    PanelBean_Table.panelSerialNum
                }
                2 -> {
                    PanelBean_Table.serialNum
                }
                else -> PanelBean_Table.rlHouseName
            }
            ow.and(searchColumn.like("%" + keyword + "%"))
        }
        ow.orderBy(PanelBean_Table.meterStatus, true)
        // Only the browse list is paged; for example, page 2 reads rows 40 to 59.
        if (!isSearch) {
            ow.limit(
                20
            ).offset(curPage * 20)
        }
        return ow.queryList()
    }

    override fun goSearch(keyword: String) {
        PanelSearchActivity.startForResult(this, false, keyword, REQUEST_CODE_SEARCH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // After a successful feedback or search result, the data is refreshed from the server if
        // the network is up; otherwise only the cache is reloaded.
        if (requestCode == REQUEST_CODE_FEED_BACK || requestCode == REQUEST_CODE_SEARCH) {
            if (NetUtils.hasNetwork(mContext)) {
                getDataFromRemote(false)
            } else {
                loadDataFromCache(true)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the helper's resources when the view goes away, since its listener works on
        // this view.
        offlineHelper.releaseRes()
    }

    companion object {

        private const val STATUS_TODO_OVERTIME = 10

        private const val STATUS_TODO_TODAY = 11

        private const val STATUS_PLAN_TOMORROW = 12

        private const val STATUS_PLAN_WEEK = 13

        private const val STATUS_PLAN_MONTH = 14

        private const val STATUS_PLAN_DAY_AFTER_TOMORROW = 15

        private const val REQUEST_CODE_FEED_BACK = 1
        private const val REQUEST_CODE_SEARCH = 2
        private const val EXTRA_FILTER_STATUS = "filterStatus"
        private const val KEYWORD = "keyword"

        /**
         * Stores isSearch, the filter status and the keyword in the arguments; setContent reads
         * the filter status back under the same key.
         */
        fun getInstance(
            isSearch: Boolean = false,
            filterStatus: String? = "",
            keyword: String
        ): ToReadPanelListFragment {
            val fragment = ToReadPanelListFragment()
            val bundle = Bundle()
            bundle.putBoolean("isSearch", isSearch)
            bundle.putString(EXTRA_FILTER_STATUS, filterStatus)
            bundle.putString(KEYWORD, keyword)
            fragment.arguments = bundle
            return fragment
        }
    }
}
