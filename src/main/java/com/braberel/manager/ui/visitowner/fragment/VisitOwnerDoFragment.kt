/*
 * Shows a paged, pull-to-refresh list of owner visits from VisitOwnerService, optionally limited
 * to room ids passed in the arguments and filtered by a check result picked in a dialog.
 * setContent wires the RecyclerView, adapter, empty view, load-more and filter button, and all
 * fetching goes through loadData, which reads the adapter's current page and page size. refresh
 * resets the adapter's page before loading; swipe, confirm and doRefresh all trigger it. Each
 * response goes to the adapter's setData, and the empty view appears only when the first page
 * comes back with no rows.
 */
package com.braberel.manager.ui.visitowner.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.visitowner.VisitOwnerDetailsActivity
import com.braberel.manager.ui.visitowner.adapter.VisitOwnerAdapter
import com.braberel.manager.ui.visitowner.bean.VisitOwnerBean
import com.braberel.manager.ui.visitowner.service.VisitOwnerService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.RefreshUtils
import com.braberel.manager.uitls.StringUtils
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterVisitCheckManageDialog
import com.belvabex.common.decoration.CommonVerticalDecoration
import com.belvabex.common.utils.safe
import com.belvabex.common.view.CommonBottomButton
import retrofit2.Call

class VisitOwnerDoFragment : BaseFragment(), FilterDialogConfirmListener {

    private var adapter: VisitOwnerAdapter? = null
    var filterDialog: FilterVisitCheckManageDialog? = null
    private var emptyView: View? = null
    /**
     * Section key used both when the dialog's section is added and when its chosen option is read
     * back, so both uses must stay the same string.
     */
    private val FILTER_SECTION_CHECK_RESULT = "抽查结果"
    /**
     * Empty means no filter: loadData then leaves checkResult out of the request.
     */
    var checkResult = ""
    private var roomIds: String? = null
    private var apiService: VisitOwnerService? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_visit_owner_do_list
    }

    override fun setContent() {
        // Set by getInstance; null or empty means the request carries no roomIdStr.
        roomIds = arguments?.getString("roomIds")
        apiService = RetrofitManager.createService(VisitOwnerService::class.java)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)

        val dip2px = DisplayUtil.dip2px(mContext, 10f)
        val decorator = CommonVerticalDecoration(dip2px)
        recyclerView.addItemDecoration(decorator)
        RefreshUtils.initSwipeRefresh(mContext, requireView().findViewById(R.id.refresh_layout), SwipeRefreshLayout.OnRefreshListener { this.refresh() })
        adapter = VisitOwnerAdapter(mContext, recyclerView)
        // Uses the adapter's page size, with 20 passed to safe as the fallback.
        adapter?.openLoadMore(adapter!!.pageSize.safe(20))
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, requireView().findViewById(R.id.recycler_view))
        // Starts hidden so it does not show before the first response; showEmpty reveals it.
        emptyView?.visibility = View.INVISIBLE
        adapter?.setEmptyView(emptyView)
        adapter?.setOnLoadMoreListener { loadData() }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnItemTouchListener(object : OnItemClickListener() {
            // Opens the details screen with the tapped row's id.
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                val bean = adapter!!.getItem(position) as VisitOwnerBean
                VisitOwnerDetailsActivity.startVisitDetailActivity(mContext, bean.id)
            }
        })
        requireView().findViewById<CommonBottomButton>(R.id.button_filter_do).setButtonClickListener{
            // The dialog is built once and reused, so later opens show the same options.
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
    }

    /**
     * Resetting first makes loadData request the first page instead of the next one.
     */
    override fun refresh() {
        adapter?.resetPage()
        loadData()
    }

    fun setupFilterDialog() {
        filterDialog = FilterVisitCheckManageDialog(mContext, this)
        val results: MutableList<MenuTypeBean> = ArrayList()
        results.add(MenuTypeBean("全部已抽查", "3"))
        results.add(MenuTypeBean("全部未抽查", "0"))
        results.add(MenuTypeBean("抽查合格", "1"))
        results.add(MenuTypeBean("抽查不合格", "2"))
        filterDialog!!.addSection(FILTER_SECTION_CHECK_RESULT, results)
    }

    fun doRefresh() {
        refresh()
    }

    /**
     * Also used as the load-more callback, where the adapter's curPage gives the next page to
     * fetch.
     */
    fun loadData() {
        val params = HashMap<String, String>()
        params["curPage"] = adapter?.curPage.safe().toString()
        params["pageSize"] = adapter?.pageSize.safe().toString()
        params["visitStatus"] = "2"
        // roomIdStr is sent only when room ids were given, so the list is not limited by room.
        if (!TextUtils.isEmpty(roomIds)) {
            params["roomIdStr"] = roomIds.safe()
        }
        if (!TextUtils.isEmpty(checkResult)) params["checkResult"] = checkResult
        params["visitRuleType"] = "0"
        AdvancedRetrofitHelper.enqueue(
                mContext, apiService?.getVisitOwnerList(params), object : SimpleRetrofitCallback<SimplePagedListResp<VisitOwnerBean>>() {
            override fun onSuccess(call: Call<SimplePagedListResp<VisitOwnerBean>?>, resp: SimplePagedListResp<VisitOwnerBean>?) {
                super.onSuccess(call, resp)
                if (resp != null) {
                    if(adapter != null) adapter!!.setData(resp.data.resultList, resp.data.pageResult)
                    // An empty first page shows the empty view; an empty later page from load-more
                    // does not.
                    if (resp.data.resultList.size == 0 && resp.data.pageResult.curPage == 1) {
                        showEmpty()
                    }
                }
            }

            override fun onError(call: Call<SimplePagedListResp<VisitOwnerBean>?>, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                CustomToast.showError(mContext, msg)
            }

            override fun onEnd(call: Call<SimplePagedListResp<VisitOwnerBean>?>) {
                super.onEnd(call)
            }
        })
        // Runs as soon as the request is queued, without waiting for the response.
        RefreshUtils.refreshComplete(mContext, requireView().findViewById(R.id.refresh_layout))
    }

    private fun showEmpty() {
        // Makes the view visible only if it is not already shown.
        if (!emptyView?.isShown.safe()) {
            emptyView?.visibility = View.VISIBLE
        }
    }

    override fun confirm() {
        // Reads the option chosen in the check-result section and reloads from page one with it.
        checkResult = StringUtils.newString(filterDialog!!.getOptionFor(FILTER_SECTION_CHECK_RESULT))
        refresh()
    }

    companion object {
        /**
         * Stores roomIds in the arguments, where setContent reads it back under the same key.
         */
        fun getInstance(roomIds: String?): VisitOwnerDoFragment {
            val fragment = VisitOwnerDoFragment()
            val bundle = Bundle()
            bundle.putString("roomIds", roomIds)
            fragment.arguments = bundle
            return fragment
        }
    }
}
