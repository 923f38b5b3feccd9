/*
 * Shows a paged list of parcel records in one of two modes, normal or search, chosen by the
 * arguments that getInstance stores. Normal mode loads at once and supports pull to refresh,
 * handing the pull to ExpMainActivity when that is the host. Search mode stays empty until search
 * is called. Refresh and load-more both go through getRequestObservable, which builds query
 * parameters from the status, keyword and curPage, and updates curPage from the server's page
 * result. The host drives filter, search and setShowPhone, and a detail screen that returns
 * RESULT_OK reloads the list.
 */
package com.braberel.manager.ui.express

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.UserExpressBean
import com.braberel.manager.ui.express.adapter.ExpressRecyclerAdapter
import com.braberel.manager.ui.express.api.ExpService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.Observable

import kotlinx.android.synthetic.main.express_fragment_list.*

/**
 * 快递列表
 */
class ExpressListFragment : BaseFragment() {
    companion object {
        private const val EXTRA_IS_SEARCH = "isSearch"
        private const val EXTRA_STATUS = "status"
        private const val REQUEST_CODE_TO_RECEIVE_DETAIL = 1

        /**
         * A status of -1 means no acceptance filter, so buildParams leaves out acceptState.
         */
        fun getInstance(isSearch: Boolean = false, status: Int = -1): ExpressListFragment {
            val fragment = ExpressListFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(EXTRA_IS_SEARCH, isSearch)
                putInt(EXTRA_STATUS, status)
            }
            return fragment
        }
    }

    // Holds the last page number the server reported, and load-more asks for curPage + 1.
    private var curPage = 0
    private var isSearch = false
    // searchKeyword and searchParamName are set together in search, and buildParams only reads the
    // name when the keyword is non-empty.
    private var searchKeyword: String? = null
    private var searchParamName: String? = null

    private val adapter: ExpressRecyclerAdapter by lazy {
        ExpressRecyclerAdapter()
    }

    private val emptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(context, recyclerView)
    }

    private val apiService: ExpService by lazy {
        RetrofitManager.createService(ExpService::class.java)
    }

    private var status = -1

    override fun getLayoutResId() = R.layout.express_fragment_list

    override fun setContent() {
        arguments?.apply {
            isSearch = getBoolean(EXTRA_IS_SEARCH)
            status = getInt(EXTRA_STATUS, -1)
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(baseQuickAdapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                if (Utils.isIndexInvalid(position, adapter.data.size)) return
                val userExpressBean = adapter.getItem(position) as UserExpressBean
                val intent = Intent(context, ExpressDetailsActivity::class.java)
                intent.putExtra("data", userExpressBean)
                intent.putExtra("getStyle", "0")
                // Items that are not yet accepted open the detail screen for a result, so a
                // receive confirmed there triggers onActivityResult and a reload.
                if (userExpressBean.isAccepted) {
                    UIHelper.jump(this@ExpressListFragment, intent)//已领取
                } else {
                    UIHelper.jumpForResult(this@ExpressListFragment, intent, REQUEST_CODE_TO_RECEIVE_DETAIL)
                }
            }
        })

        val divider = HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.drawable.visit_item_divider).sizeResId(R.dimen.divider).build()
        recyclerView.addItemDecoration(divider)
        // 20 matches the pageSize sent in buildParams.
        adapter.openLoadMore(20)
        adapter.setOnLoadMoreListener { onLoadMore() }
        // The empty view starts hidden and only appears through showEmptyView, after a load
        // returns nothing or fails.
        emptyView.gone()
        adapter.emptyView = emptyView
        recyclerView.adapter = adapter

        // Search mode disables pull to refresh and makes no request until search supplies a
        // keyword.
        if (isSearch) {
            refreshLayout.isEnabled = false
        } else {
            refreshLayout.apply {
                isEnabled = true
                setOnRefreshListener {
                    val activity = activity
                    if (activity is ExpMainActivity) {
                        activity.onRefreshPulled()
                    } else {
                        onRefresh()
                    }
                }
            }
            onRefresh()
        }
    }

    private fun onRefresh() {
        // Search mode uses a progress dialog and list mode uses the refresh spinner;
        // doAfterTerminate clears both once the request ends.
        if (isSearch) {
            ProgressDialogUtils.showProgress(mContext)
        } else {
            refreshLayout?.isRefreshing = true
        }

        getRequestObservable(true)
                .doAfterTerminate {
                    refreshLayout?.isRefreshing = false
                    ProgressDialogUtils.cancelProgress()
                }
                .subscribe({
                    // setNewData still runs on an empty result, so old items are replaced rather
                    // than left on screen.
                    if (it.isEmpty()) {
                        showEmptyView()//如果数据为空显示空界面
                    }
                    adapter.setNewData(it)
                    recyclerView.scrollToPosition(0)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        showEmptyView()//如果报错显示空界面
                    }
                })
    }

    private fun showEmptyView() {
        if (!emptyView.isShown) {
            emptyView.visible()
        }
    }

    // Appends the next page; on failure the adapter shows its load-more-failed footer instead of
    // the empty view.
    private fun onLoadMore() {
        getRequestObservable(false)
                .subscribe({
                    adapter.addData(it)
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        adapter.showLoadMoreFailedView()
                    }
                })
    }

    // A response with null data is filtered out and emits no list. The map step updates the paging
    // state as a side effect before it hands on resultList.
    private fun getRequestObservable(isRefresh: Boolean): Observable<MutableList<UserExpressBean>> {
        return apiService.getExpressList(buildParams(isRefresh))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter { it.data != null }
                .map {
                    val dataBean = it.data
                    dealPageInfo(dataBean.pageResult)
                    dataBean.resultList
                }
    }

    private fun buildParams(isRefresh: Boolean): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        if (status != -1) {
            params.put("acceptState", status.toString())
        }
        if (!searchKeyword.isNullOrEmpty()) {
            params.put(searchParamName!!, searchKeyword!!)
        }
        // A refresh always asks for page 1. If the server then reports curPage 2, the next
        // load-more sends "3".
        params.put("curPage", if (isRefresh) "1" else (curPage + 1).toString())
        params.put("pageSize", "20")
        return params
    }

    private fun dealPageInfo(pageResult: PageResult?) {
        pageResult?.apply {
            // The server's page number overwrites the local one, and once isHasMore is false,
            // loadComplete stops further load-more calls.
            this@ExpressListFragment.curPage = this.curPage
            if (!this.isHasMore) adapter.loadComplete()
        }
    }

    // Passing -1 clears the status filter, and the list reloads from page 1 either way.
    fun filter(status: Int) {
        this.status = status
        onRefresh()
    }

    fun search(paramName: String, keyword: String?) {
        // An empty keyword clears the list and shows the empty view without a request, and the
        // previously stored keyword is kept.
        if (keyword.isNullOrEmpty()) {
            adapter.setNewData(null)
            showEmptyView()
        } else {
            searchParamName = paramName
            searchKeyword = keyword
            onRefresh()
        }
    }

    fun setShowPhone(showPhone: Boolean) {
        adapter.setShowPhone(showPhone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the receive-detail screen with RESULT_OK count. In search mode the
        // result is also set on ExpressSearchActivity before the list reloads.
        if (requestCode == REQUEST_CODE_TO_RECEIVE_DETAIL && resultCode == Activity.RESULT_OK) {
            val activity = activity
            if (isSearch && activity is ExpressSearchActivity) {
                activity.setResult(Activity.RESULT_OK)
            }
            onRefresh()
        }
    }
}
