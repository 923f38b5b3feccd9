/*
 * Shows a paged list of owner or visitor vehicles and lets the user open a vehicle's detail screen
 * or call its phone number. Pull-to-refresh and `refresh` load page one, and the adapter's
 * load-more callback loads the next page. Both go through `getRequestObservable`, which builds
 * parameters from `curPage` and updates `curPage` from each response before emitting the rows. In
 * search mode there is no pull-to-refresh and no automatic load; `search` stores the parameter
 * name and keyword that later requests append.
 */
package com.braberel.manager.ui.query

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.query.adapter.VehicleManagementRecyclerAdapter
import com.braberel.manager.ui.query.api.VehicleManagementService
import com.braberel.manager.ui.query.bean.VehicleManagementRecyclerItemBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.decoration.CommonVerticalDecoration
import com.belvabex.common.utils.ProgressDialogUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.vehicle_management_fragment_vehicle_list.*
import java.util.LinkedHashMap

/**
 * 车辆列表
 */

class VehicleManagementVehicleListFragment : BaseFragment() {
    /**
     * Argument keys written by `getInstance` and read back in `setContent`.
     */
    companion object {
        private const val EXTRA_IS_OWNER = "isOwner"
        private const val EXTRA_IS_SEARCH = "isSearch"

        /**
         * @param isOwner 车主或访客车
         * @param isSearch 搜索页面使用则只显示搜索结果，不自动拉取数据
         */
        fun getInstance(isOwner: Boolean, isSearch: Boolean = false): VehicleManagementVehicleListFragment {
            val fragment = VehicleManagementVehicleListFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_OWNER, isOwner)
            bundle.putBoolean(EXTRA_IS_SEARCH, isSearch)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both flags stay false until `setContent` copies them from the arguments.
     */
    private var isOwner = false
    private var isSearch = false
    /**
     * Set together by `search`, and only for a non-empty keyword, so `buildParams` can
     * force-unwrap the name whenever the keyword is non-empty.
     */
    private var searchParamName: String? = null
    private var searchKeyword: String? = null

    private val emptyView by lazy { EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView) }
    /**
     * Lazy, so `isOwner` is captured on first access, which is in `setContent` after the flags are
     * read; touching it earlier would fix it to false.
     */
    private val adapter by lazy { VehicleManagementRecyclerAdapter(isOwner) }
    private val apiService by lazy { RetrofitManager.createService(VehicleManagementService::class.java) }
    /**
     * Page number from the most recent server response; load-more requests the page after it.
     */
    private var curPage = 0


    override fun getLayoutResId(): Int {
        return R.layout.vehicle_management_fragment_vehicle_list
    }

    override fun setContent() {
        // Must run before the first access to `adapter` below, otherwise the adapter is built with
        // the default `isOwner`.
        isOwner = arguments?.getBoolean(EXTRA_IS_OWNER)?:false
        isSearch = arguments?.getBoolean(EXTRA_IS_SEARCH)?:false
        //recyclerView
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.addItemDecoration(CommonVerticalDecoration(DisplayUtil.dip2px(mContext, 8f)))
        emptyView.invisible()
        adapter.emptyView = emptyView
        // The threshold of 20 matches the `pageSize` sent in `buildParams`.
        adapter.openLoadMore(20)
        adapter.setOnLoadMoreListener { onLoadMore() }
        recyclerView.adapter = adapter

        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(quickAdapter: BaseQuickAdapter<*>, view: View?, position: Int) {
                // Skips positions outside the current data, such as header or footer rows.
                if (Utils.isIndexInvalid(position, adapter.data.size)) {
                    return
                }
                // A null id is passed on as an empty string rather than skipping navigation.
                val businessId = adapter.data[position].businessId ?: ""
                if (isOwner) {
                    VehicleManagementOwnerDetailActivity.start(this@VehicleManagementVehicleListFragment, businessId)
                } else {
                    VehicleManagementVisitorDetailActivity.start(this@VehicleManagementVehicleListFragment, businessId)
                }
            }
        })
        recyclerView.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun SimpleOnItemChildClick(quickAdapter: BaseQuickAdapter<*>, view: View?, position: Int) {
                if (Utils.isIndexInvalid(position, adapter.data.size)) {
                    return
                }
                val phone = adapter.data[position].moiblePhone
                // The expression is true for both a null and an empty number, so no call dialog
                // opens in either case.
                if (phone?.isEmpty() != false) {
                    return
                }
                DialogManager.sendCall(mContext, phone)
            }
        })
        // Search results are refreshed only through `search`, so pull-to-refresh is turned off.
        refreshLayout.isEnabled = !isSearch
        refreshLayout.setOnRefreshListener { refresh() }
    }

    /**
     * In search mode, data is loaded only once a non-empty keyword has been stored.
     */
    override fun refreshOnStart(): Boolean {
        return if (isSearch) {
            //如果搜索关键字都为空那不需要拉取数据
            searchKeyword != null && searchKeyword?.isNotEmpty() ?: false
        } else {
            true
        }
    }

    /**
     * Shows a progress dialog in search mode because the swipe spinner is disabled there;
     * `doAfterTerminate` hides both on success or error.
     */
    override fun refresh() {
        if (isSearch) {
            ProgressDialogUtils.showProgress(mContext)
        } else {
            refreshLayout?.isRefreshing = true
        }
        getRequestObservable(true).doAfterTerminate {
            refreshLayout?.isRefreshing = false
            ProgressDialogUtils.cancelProgress()
        }.subscribe({
            // An empty first page makes the empty view visible before the adapter is given the
            // empty list.
            if (it.isEmpty()) {
                showEmptyView()
            }
            adapter.setNewData(it)
            recyclerView.scrollToPosition(0)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                showEmptyView()
            }
        })
    }

    private fun showEmptyView() {
        if (!emptyView.isShown) {
            emptyView.visible()
        }
    }

    /**
     * Appends the next page; on failure it shows the adapter's load-more failure footer.
     */
    private fun onLoadMore() {
        getRequestObservable(false).subscribe({
            adapter.addData(it)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                adapter.showLoadMoreFailedView()
            }
        })
    }

    /**
     * Responses whose `data` is null are filtered out, so the success callback does not run for
     * them.
     */
    private fun getRequestObservable(isRefresh: Boolean): Observable<List<VehicleManagementRecyclerItemBean>> {
        val requestObservable = if (isOwner) {
            apiService.getOwnerVehicleList(buildParams(isRefresh))
        } else {
            apiService.getVisitorVehicleList(buildParams(isRefresh))
        }
        return requestObservable.compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter { it.data != null }
                .map {
                    // Runs before the rows are emitted, so `curPage` and the load-complete state
                    // are updated before the adapter receives data.
                    dealPageInfo(it.data.pageResult)
                    it.data.resultList ?: emptyList()
                }
    }

    /**
     * When the server reports no more pages, `loadComplete` stops further load-more callbacks.
     */
    private fun dealPageInfo(newBean: PageResult?) {
        newBean?.let {
            curPage = it.curPage
            if (!it.isHasMore) {
                adapter.loadComplete()
            }
        }
    }

    private fun buildParams(isRefresh: Boolean): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // Refresh always asks for "1"; if the last response reported page 3, load-more asks for
        // "4".
        map["curPage"] = if (isRefresh) {
            "1"
        } else {
            (this.curPage + 1).toString()
        }
        map["pageSize"] = "20"
        //搜索参数
        if (isSearch && searchKeyword?.isNotEmpty() == true) {
            map[searchParamName!!] = searchKeyword!!
        }
        return map
    }

    /**
     * A null or empty keyword clears the list and shows the empty view without a request, leaving
     * the previous name and keyword stored. Otherwise the new values are stored and fetched
     * immediately only if the fragment is visible.
     */
    fun search(paramName: String, keyword: String?) {
        if (keyword?.isEmpty() != false) {
            adapter.setNewData(null)
            showEmptyView()
            return
        }
        this.searchParamName = paramName
        this.searchKeyword = keyword
        if (isVisible) {
            refresh()
        }
    }

}
