/*
 * Loads a paged list of panels from PanelService.getReadMeterList, either as a swipe-to-refresh
 * list or as a search result list driven by the keyword. setContent wires the adapter and starts
 * the first load. onRefresh and onLoadMore both go through getRequestObservable, which builds
 * query parameters from curPage, the filter fields and the keyword, and passes each page's info to
 * dealPageInfo. Tapping a row records inDetailPosition and opens PanelDetailActivity, so
 * onActivityResult can replace that row with the returned PanelBean. Returning from a search
 * reloads the list from page 1.
 */
package com.braberel.manager.ui.panel

import cn.com.uama.retrofitmanager.RetrofitManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.R
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.ui.panel.api.PanelService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import io.reactivex.Observable

class ReadPanelListFragment : PanelListFragment() {

    private val KEYWORD = "keyword"

    private val REQUEST_CODE_DETAIL = 1
    private val REQUEST_CODE_SEARCH = 2

    /**
     * Last page number reported by the server, or 0 before any load.
     */
    private var curPage = 0

    // 详情结果处理
    private var inDetailPosition = -1
    private val apiService by lazy { RetrofitManager.createService(PanelService::class.java) }

    companion object {
        /**
         * Stores isSearch and keyword in the arguments under the keys "isSearch" and "keyword".
         * The keyword may be null.
         */
        fun getInstance(isSearch: Boolean = false, keyword: String?): ReadPanelListFragment {
            return ReadPanelListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isSearch", isSearch)
                    putString("keyword", keyword)
                }
            }
        }
    }

    override fun setContent() {
        super.setContent()
        // Uses the same page size of 20 that buildParams sends as pageSize.
        adapter.openLoadMore(20)
        adapter.setOnLoadMoreListener { onLoadMore() }
        // An out-of-range position is ignored, so inDetailPosition only ever holds an index that
        // was valid when the row was tapped.
        adapter.setReadClickListener { position, bean ->
            if (Utils.isIndexInvalid(position, adapter.data.size)) return@setReadClickListener
            inDetailPosition = position
            PanelDetailActivity.startForResult(this, bean, REQUEST_CODE_DETAIL)
        }
        // Search mode turns off swipe refresh. It makes a request here only when the keyword is
        // non-empty.
        if (isSearch) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
            if (!TextUtils.isEmpty(keyword)) {
                search(1, keyword)
            }
        } else {
            view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = true
            view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
                onRefresh()
            }
            onRefresh()
        }
    }

    override fun onRefresh() {
        if (isSearch) {
            // Search mode shows a progress dialog instead of the swipe indicator. doAfterTerminate
            // then clears both, whichever one was shown.
            ProgressDialogUtils.showProgress(mContext)
        } else {
            view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        }
        getRequestObservable(true)
                .doAfterTerminate {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                    ProgressDialogUtils.cancelProgress()
                }
                .subscribe({ data ->
                    if (data.isEmpty()) {
                        showEmptyView()
                    }
                    adapter.setNewData(data)
                    view!!.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    // When a search returns exactly one panel and isFromQRCode is set, that
                    // panel's detail page opens straight away.
                    if (isSearch && data.size == 1 && isFromQRCode) {
                        fromQRcode(data[0])
                    }
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        showEmptyView()
                    }
                })
    }

    private fun fromQRcode(bean: PanelBean) {
        // Uses 0 because the single result is the first row after setNewData.
        inDetailPosition = 0
        PanelDetailActivity.startForResult(this, bean, REQUEST_CODE_DETAIL)
    }

    private fun onLoadMore() {
        getRequestObservable(false).subscribe({ data ->
            adapter.addData(data)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                // The adapter keeps the rows it already has and only switches the footer to its
                // failed state.
                adapter.showLoadMoreFailedView()
            }
        })
    }

    private fun getRequestObservable(isRefresh: Boolean): Observable<MutableList<PanelBean>> {
        return apiService.getReadMeterList(buildParams(isRefresh))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter { resp -> resp.data != null }
                .map { resp ->
                    val pageInfo = resp.data
                    // Runs inside map, before the subscriber sees the rows, so loadComplete is
                    // called ahead of setNewData or addData.
                    dealPageInfo(pageInfo.pageResult)//处理分页信息
                    pageInfo.resultList
                }
    }

    private fun buildParams(isRefresh: Boolean): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // A refresh always asks for page 1. Load-more asks for curPage + 1; for example, after the
        // server reports page 3, the next request is for page 4.
        params["curPage"] = if (isRefresh) 1.toString() else ((curPage + 1).toString())
        params["pageSize"] = "20"
        if (!filterType.isNullOrEmpty()) {
            params["type"] = filterType!!
        }
        if (!filterFrequency.isNullOrEmpty()) {
            params["period"] = filterFrequency!!
        }
        if (!filterGroup.isNullOrEmpty()) {
            params["group"] = filterGroup!!
        }
        if (!keyword.isNullOrEmpty()) {
            // 0 searches by location, 1 by panelNum, and any other index by serialNum.
            val searchKey = when (searchItemIndex) {
                0 -> "location"
                1 -> "panelNum"
                else -> "serialNum"
            }
            params[searchKey] = keyword!!
        }
        return params
    }

    private fun dealPageInfo(pageResult: PageResult?) {
        if (pageResult != null) {
            // curPage changes only when a pageResult is present. If it is missing, the next
            // load-more asks for the same page number again.
            curPage = pageResult.curPage
            if (!pageResult.isHasMore) {
                adapter.loadComplete()
            }
        }
    }

    override fun goSearch(keyword: String) {
        PanelSearchActivity.startForResult(this, true, keyword, REQUEST_CODE_SEARCH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_DETAIL -> {
                if (data == null) return
                // Returns without change if the "panelBean" extra is missing.
                val updatePanel = data.getSerializableExtra("panelBean") as PanelBean? ?: return
                // The index is checked again because a refresh while the detail page was open may
                // have shortened the list.
                if (Utils.isIndexInvalid(inDetailPosition, adapter.data.size)) return
                adapter.data[inDetailPosition] = updatePanel
                adapter.notifyItemChanged(inDetailPosition)
            }
            REQUEST_CODE_SEARCH -> {
                onRefresh()
            }
        }
    }
}
