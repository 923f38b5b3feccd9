/*
 * Shows a paged, pull-to-refresh list of visit-owner records fetched with a fixed status filter,
 * optionally narrowed to the room ids passed in through getInstance. setContent wires up the
 * RecyclerView, adapter, empty view and the refresh and load-more hooks, and each of these ends in
 * loadData. loadData builds the query from the adapter's current paging state and hands the
 * results back to the adapter. Tapping a row opens AddNewVisitOwnerRecordActivity only for the
 * planned visitor or, on an unassigned row, a system admin; anyone else gets an error toast.
 * setContent must run before refresh, doRefresh or loadData, since those read the adapter and
 * service it creates.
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
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.visitowner.AddNewVisitOwnerRecordActivity
import com.braberel.manager.ui.visitowner.adapter.VisitOwnerAdapter
import com.braberel.manager.ui.visitowner.bean.VisitOwnerBean
import com.braberel.manager.ui.visitowner.service.VisitOwnerService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.RefreshUtils
import com.belvabex.common.decoration.CommonVerticalDecoration
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.fragment_visit_owner_undo_list.*
import retrofit2.Call
import java.util.HashMap

class VisitOwnerUndoFragment : BaseFragment() {

    private var emptyView: View? = null
    private var adapter: VisitOwnerAdapter? = null
    private var apiService: VisitOwnerService? = null
    /**
     * Room filter read from the arguments bundle; when null or empty, no room filter is sent with
     * the query.
     */
    private var roomIds: String? = null
    override fun setContent() {
        roomIds = arguments?.getString("roomIds")
        apiService = RetrofitManager.createService(VisitOwnerService::class.java)
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        recycler_view.addItemDecoration(CommonVerticalDecoration(DisplayUtil.dip2px(mContext, 10f)))

        // Swipe-to-refresh restarts paging before reloading; the lambda reads adapter only when it
        // fires, so creating the adapter a few lines later is fine.
        RefreshUtils.initSwipeRefresh(mContext, refresh_layout) {
            adapter?.resetPage()
            loadData()
        }
        adapter = VisitOwnerAdapter(mContext, recycler_view)
        adapter?.openLoadMore(adapter?.pageSize.safe(20))
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recycler_view)
        // Stays hidden until a first-page load comes back empty; showEmpty is what makes it
        // visible.
        emptyView?.setVisibility(View.INVISIBLE)
        adapter?.emptyView = emptyView

        // Load-more calls loadData without resetPage, so the request uses whatever page the
        // adapter currently holds.
        adapter?.setOnLoadMoreListener { loadData() }

        recycler_view.adapter = adapter
        recycler_view.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                // The adapter parameter shadows the field, and items are cast to VisitOwnerBean,
                // which throws if the adapter ever holds another type.
                val bean = adapter!!.getItem(position) as VisitOwnerBean
                // The user set as planVisitor on the record may always open it to record the
                // visit.
                if (bean.planVisitor == LMManagerSharePref.getUserId()) {
                    AddNewVisitOwnerRecordActivity.startAddNewVisitOwnerRecordActivity(
                        mContext,
                        bean.roomId,
                        bean.id,
                        "${bean.getVisitRuleType()}",
                        bean.reflectHouse,
                        bean.byVisitorName.safe(),
                        bean.byVisitorId.safe()
                    )
                } else if (TextUtils.isEmpty(bean.planVisitor) && LoginInfoManager.isSystemAdmin()) {
                    // A row with no planned visitor may be taken by a system admin, with the same
                    // arguments as the branch above.
                    AddNewVisitOwnerRecordActivity.startAddNewVisitOwnerRecordActivity(
                        mContext,
                        bean.roomId,
                        bean.id,
                        "${bean.getVisitRuleType()}",
                        bean.reflectHouse,
                        bean.byVisitorName.safe(),
                        bean.byVisitorId.safe()
                    )
                } else {
                    // Someone else's assigned visit, or an unassigned one for a non-admin, cannot
                    // be opened.
                    CustomToast.showError(mContext, getString(R.string.visit_owner_can_not_do_this_tips))
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_visit_owner_undo_list
    }

    /**
     * Full reload from the first page behind a progress dialog, which the request's onEnd callback
     * closes.
     */
    override fun refresh() {
        ProgressDialogUtils.showProgress(mContext)
        adapter?.resetPage()
        loadData()
    }

    /**
     * Same reload as refresh, but without showing the progress dialog.
     */
    fun doRefresh() {
        adapter?.resetPage()
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Example: with the adapter on page 2, a page size of 20 and roomIds "a", the query is
        // curPage=2, pageSize=20, visitStatus=1, roomIdStr=a, visitRuleType=0.
        val map = HashMap<String, String>()
        map["curPage"] = "${adapter?.curPage.safe(0)}"
        map["pageSize"] = "${adapter?.pageSize.safe(0)}"
        // visitStatus and visitRuleType are fixed for this list; only the paging and the room
        // filter vary between requests.
        map["visitStatus"] = 1.toString()
        // The roomIdStr key is left out entirely, rather than sent empty, when there is no room
        // filter.
        if (!TextUtils.isEmpty(roomIds)) {
            map["roomIdStr"] = roomIds.safe()
        }
        map["visitRuleType"] = "0"
        AdvancedRetrofitHelper.enqueue(
            mContext, apiService?.getVisitOwnerList(map),
            object : SimpleRetrofitCallback<SimplePagedListResp<VisitOwnerBean>>() {
                override fun onSuccess(call: Call<SimplePagedListResp<VisitOwnerBean>>?,
                                       resp: SimplePagedListResp<VisitOwnerBean>?) {
                    super.onSuccess(call, resp)
                    // A null body returns without touching the adapter, so the list keeps what it
                    // showed before.
                    resp ?: return
                    adapter?.setData(resp.data.resultList, resp.data.pageResult)
                    // The empty view is shown only when the first page is empty; an empty later
                    // page leaves the list as setData made it.
                    if (resp.data.resultList.size == 0 && resp.data.pageResult.curPage == 1) {//无数据
                        showEmpty()
                    }
                }

                override fun onEnd(call: Call<SimplePagedListResp<VisitOwnerBean>>?) {
                    super.onEnd(call)
                    // The dialog from refresh is closed here, in onEnd rather than in onSuccess,
                    // so an error does not leave it open.
                    ProgressDialogUtils.cancelProgress()
                }

                override fun onError(call: Call<SimplePagedListResp<VisitOwnerBean>>?, errorCode: String?, msg: String?) {
                    super.onError(call, errorCode, msg)
                    // The server's message is shown as an error toast.
                    CustomToast.showError(mContext, msg)
                }

            })
        RefreshUtils.refreshComplete(mContext, refresh_layout)
    }

    private fun showEmpty() {
        // The view is switched to visible only when it is not already shown.
        if (!emptyView?.isShown.safe()) {
            emptyView?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Pass null to list records for all rooms; the value is kept in the fragment arguments, so
         * the framework restores it with the fragment.
         */
        fun getInstance(roomIds: String?): VisitOwnerUndoFragment {
            val args = Bundle()
            args.putString("roomIds", roomIds)
            val fragment = VisitOwnerUndoFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
