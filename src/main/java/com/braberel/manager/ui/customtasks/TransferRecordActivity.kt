/*
 * Shows a paged list of transfer records with pull-to-refresh. setContent attaches the layout
 * manager, the adapter and a hidden empty view, and routes each swipe to refresh. refresh resets
 * the adapter's page and calls loadData. loadData requests the page and page size the adapter
 * currently holds. On success it decides whether to show the empty view, then hands the list and
 * paging info to the adapter. onEnd stops the refresh indicator after either success or error.
 */
package com.braberel.manager.ui.customtasks

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.adapter.TransferRecordAdapter
import com.braberel.manager.ui.customtasks.bean.TransferRecordBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.RefreshUtils
import com.braberel.manager.uitls.UIHelper
import retrofit2.Call

/**
 * 转派记录列表
 *
 * */
class TransferRecordActivity : BaseTitleLoadViewActivity() {
    override fun getTitleString(): String {
        return "转派记录"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_transfer_record
    }

    /**
     * Lazy; both this and the empty view are first accessed in setContent, which is when they look
     * up the recycler view.
     */
    private val adapter: TransferRecordAdapter by lazy {
        TransferRecordAdapter(mContext, findViewById<RecyclerView>(R.id.recycler_view))
    }

    private val emptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(mContext, findViewById<RecyclerView>(R.id.recycler_view))
    }

    private val apiService: CustomTasksService by lazy { RetrofitManager.createService(CustomTasksService::class.java) }

    override fun setContent() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        adapter.setEmptyView(emptyView)
        // Hidden at first so the empty view does not show before the first response arrives.
        emptyView.visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        RefreshUtils.initSwipeRefresh(mContext, findViewById<SwipeRefreshLayout>(R.id.refresh_layout)) {
            refresh()
        }
    }

    override fun refresh() {
        super.refresh()
        // The page is reset before loading, so a refresh always asks for the adapter's first page
        // again.
        adapter.resetPage()
        loadData()
    }

    private fun loadData() {
        val map = HashMap<String, String>()
        // Paging comes from the adapter's state, so the adapter decides which page is requested.
        map["curPage"] = adapter.curPage.toString() + ""
        map["pageSize"] = adapter.pageSize.toString() + ""
        advanceEnqueue(apiService.getTransferRecord(map),
            object : SimpleRetrofitCallback<SimplePagedListResp<TransferRecordBean?>>() {
                override fun onSuccess(
                    call: Call<SimplePagedListResp<TransferRecordBean?>>,
                    resp: SimplePagedListResp<TransferRecordBean?>?
                ) {
                    super.onSuccess(call, resp)
                    resp?.apply {
                        // The empty view appears only when the first page has no items. For
                        // example, curPage 1 with 0 items shows it, while curPage 3 with 0 items
                        // hides it and keeps the rows already loaded.
                        if (resp.data.pageResult.curPage == 1 &&
                            resp.data.resultList.size == 0) {
                            showEmpty()
                        } else {
                            emptyView.visibility = View.INVISIBLE
                        }
                        // The list and page info go to the adapter in both branches, including
                        // when the list is empty.
                        adapter.setData(resp.data.resultList, resp.data.pageResult)
                    }
                }

                override fun onError(
                    call: Call<SimplePagedListResp<TransferRecordBean?>>,
                    errorCode: String, msg: String
                ) {
                    super.onError(call, errorCode, msg)
                    CustomToast.showError(mContext, msg)
                }

                override fun onEnd(call: Call<SimplePagedListResp<TransferRecordBean?>>) {
                    super.onEnd(call)
                    // This runs after both success and error, so the swipe spinner always stops.
                    RefreshUtils.refreshComplete(mContext, findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
                }
            })
    }

    private fun showEmpty() {
        // The view is set to VISIBLE only if it is not already on screen.
        if (!emptyView.isShown) {
            emptyView.visibility = View.VISIBLE
        }
    }

    companion object {
        fun startTransferRecordActivity(context: Context) {
            UIHelper.jump(context, TransferRecordActivity::class.java)
        }
    }
}
