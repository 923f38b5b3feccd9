/*
 * Pages through emergency reports, either as the main list or, when the `isSearch` argument is
 * set, as a search result list. `refresh` requests page 1 and replaces the rows, while `loadMore`
 * requests the page after `curPage` and appends; both go through `getRequestObservable`, which
 * records the server's page info. Filter and search terms live in fields that `buildParams` reads
 * on every request, so `filter` and `search` store them and then refresh. In search mode
 * pull-to-refresh and the start refresh are off and a progress dialog is used instead. Opening a
 * row starts order detail, whose returned status is written back into that row.
 */
package com.braberel.manager.ui.emergencyreport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.OrderTypeBean
import com.braberel.manager.ui.emergencyreport.adapter.EmergencyReportRecyclerAdapter
import com.braberel.manager.ui.emergencyreport.api.EmergencyReportService
import com.braberel.manager.ui.emergencyreport.bean.EmergencyReportRecyclerBean
import com.braberel.manager.ui.order.OrderDetailActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.emergency_report_fragment_recycler.*

class EmergencyReportRecyclerFragment : BaseFragment() {
    // Last page number reported by the server; starts at 0 and `loadMore` asks for the next one.
    private var curPage = 0
    // These filters persist across refreshes and load-more requests until `filter` is called
    // again.
    private var filterType: OrderTypeBean? = null
    private var filterStatus: String? = null
    private var searchParamName: String? = null
    private var searchKeyword: String? = null
    // Read from the arguments set by `newInstance`; false when there are no arguments.
    private val isSearch: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_SEARCH) ?: false }
    private val emptyView by lazy {
        // Created hidden and made visible only through `showEmptyView`.
        EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView).apply {
            gone()
        }
    }

    private val adapter by lazy {
        EmergencyReportRecyclerAdapter().apply {
            setEmptyView(emptyView)
            // Same 20 as the `pageSize` request parameter.
            openLoadMore(20)
            setOnLoadMoreListener { loadMore() }
        }
    }

    private val apiService by lazy { RetrofitManager.createService(EmergencyReportService::class.java) }
    // Row opened in detail, or -1 for none.
    private var inDetailPosition = -1

    override fun getLayoutResId(): Int {
        return R.layout.emergency_report_fragment_recycler
    }

    override fun setContent() {
        if (isSearch) { // 搜索页面下拉刷新不需要
            refreshLayout.isEnabled = false
        }
        refreshLayout.setOnRefreshListener {
            refresh()
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(baseAdapter: BaseQuickAdapter<*>?, view: View, position: Int) {
                // Positions outside the adapter's data are ignored.
                if (Utils.isIndexInvalid(position, baseAdapter?.data?.size ?: 0)) return

                inDetailPosition = position
                val item = adapter.data[position]

                val orderId = item.orderId
                // A missing order id is passed as an empty string.
                OrderDetailActivity.startForResult(this@EmergencyReportRecyclerFragment, orderId ?: "", REQUEST_ORDER_DETAIL)
            }
        })
    }

    override fun refreshOnStart(): Boolean {
        return !isSearch // 搜索页面启动时不刷新
    }

    override fun refresh() {
        if (isSearch) ProgressDialogUtils.showProgress(mContext)
        else refreshLayout?.setRefreshing(true)
        compositeDisposable.add(getRequestObservable(true)
                .doAfterTerminate {
                    // Runs after success or error, so whichever indicator was shown is cleared;
                    // `refreshLayout` is null-checked in case the view no longer exists.
                    refreshLayout?.setRefreshing(false)
                    ProgressDialogUtils.cancelProgress()
                }
                .subscribe({
                    // An empty first page shows the empty view.
                    if (it.isEmpty()) {
                        showEmptyView()
                    }
                    adapter.setNewData(it)
                    // New data starts from the top.
                    recyclerView.scrollToPosition(0)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        showEmptyView()
                    }
                }))
    }

    // Because `dealPageInfo` runs only on success, a failed page leaves `curPage` unchanged and a
    // retry asks for the same page.
    private fun loadMore() {
        compositeDisposable.add(getRequestObservable(false)
                .subscribe({
                    adapter.addData(it)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        adapter.showLoadMoreFailedView()
                    }
                }))
    }

    private fun getRequestObservable(isRefresh: Boolean): Observable<List<EmergencyReportRecyclerBean>> {
        return apiService.getReportList(buildParams(isRefresh))
                .pagedListTrans()
                .map { pagedBean: PagedBean<EmergencyReportRecyclerBean> ->
                    dealPageInfo(pagedBean.pageResult)
                    // A null result list is treated as empty.
                    pagedBean.resultList ?: emptyList()
                }
    }

    private fun dealPageInfo(pageResult: PageResult?) {
        // Without page info, `curPage` and the load-more state stay as they were.
        if (pageResult == null) return
        curPage = pageResult.curPage
        if (!pageResult.isHasMore) {
            // Tells the adapter there are no more pages, so it stops requesting more.
            adapter.loadComplete()
        }
    }

    private fun buildParams(isRefresh: Boolean): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // Refresh always asks for page 1; after page 3 a load-more asks for "4".
            put("curPage", (if (isRefresh) 1 else curPage + 1).toString())
            put("pageSize", "20")

            filterType?.let { put("emergencyThingsCategory", it.orderType) }

            // Null or empty status means no status filter.
            if (!filterStatus.isNullOrEmpty()) {
                put("orderStatus", filterStatus!!)
            }

            if (isSearch) {
                if (!searchKeyword.isNullOrEmpty()) {
                    // `searchParamName` is set together with `searchKeyword` in `search`, so it is
                    // non-null here; the caller chooses the parameter key.
                    put(searchParamName!!, searchKeyword!!)
                }
            }
        }
    }

    fun showEmptyView() {
        if (!emptyView.isShown) {
            emptyView.visible()
        }
    }

    fun search(paramName: String, keyword: String?) {
        // An empty keyword clears the rows without a request; the earlier stored keyword is kept.
        if (keyword.isNullOrEmpty()) {
            adapter.setNewData(null)
            showEmptyView()
            return
        }

        searchParamName = paramName
        searchKeyword = keyword

        // When not visible, the terms are only stored and used by the next refresh.
        if (isVisible) refresh()
    }

    fun filter(type: OrderTypeBean?, status: String?) {
        filterType = type
        filterStatus = status
        // Refreshes regardless of visibility; the main activity checks visibility before calling.
        refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Data is required because the new status comes from its extras.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            REQUEST_ORDER_DETAIL -> {
                // The list may have been refreshed while detail was open, so the stored position
                // is rechecked.
                if (inDetailPosition >= 0 && inDetailPosition < adapter.data.size) {
                    // A missing `caseStatus` extra makes the row's status null.
                    val statusValue = data.getStringExtra("caseStatus")

                    // 更新item显示状态
                    adapter.getItem(inDetailPosition).orderStats= statusValue
                    adapter.notifyItemChanged(inDetailPosition)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_IS_SEARCH = "isSearch"
        private const val REQUEST_ORDER_DETAIL = 1

        /**
         * Defaults to the main list mode.
         */
        fun newInstance(isSearch: Boolean = false): EmergencyReportRecyclerFragment {
            val fragment = EmergencyReportRecyclerFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_SEARCH, isSearch)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
