/*
 * Shows a paged list of tasks fetched with tabType "2", with pull-to-refresh and load-more, and
 * opens a detail screen for a tapped item based on its taskType. Every fetch goes through
 * loadData. It builds the query from the adapter's current page and the stored filter and search
 * values, then passes the rows and page info back to the adapter. doFilter and doSearch only store
 * their values and then call refresh, so each new criterion starts again from a reset page.
 */
package com.braberel.manager.ui.customtasks.fragment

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
import com.braberel.manager.ui.customtasks.FinishedCustomTasksDetailActivity
import com.braberel.manager.ui.customtasks.adapter.CustomTaskFinishedAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity
import com.braberel.manager.ui.maintain.MaintDetailActivity
import com.braberel.manager.ui.patrol.PatrolDetailActivity
import com.braberel.manager.ui.visitowner.VisitOwnerDetailsActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.RefreshUtils
import com.belvabex.common.utils.ProgressDialogUtils

import retrofit2.Call

class FinishedFragment : BaseFragment() {

    /**
     * Set from the "is_search" argument in refreshOnStart; when true, no load happens on start.
     */
    private var isSearchMode: Boolean = false
    override fun getLayoutResId(): Int {
        return R.layout.fragment_custom_finshed
    }

    private val apisService: CustomTasksService by lazy {
        RetrofitManager.createService(CustomTasksService::class.java)
    }

    /**
     * Lazy and built on the fragment's view, so it can first be read only once the view exists;
     * setContent is where that happens.
     */
    private val emptyView : View by lazy{
        EmptyViewHelper.createDefaultEmptyView(mContext, view!!.findViewById<RecyclerView>(R.id.recycle))
    }

    private lateinit var adapter: CustomTaskFinishedAdapter
    override fun setContent() {
        view!!.findViewById<RecyclerView>(R.id.recycle).layoutManager = LinearLayoutManager(mContext)
        adapter = CustomTaskFinishedAdapter(mContext, view!!.findViewById(R.id.recycle))
        // Load-more calls loadData() with its default showDialog = true, so paging shows the
        // progress dialog and pull refreshes do not.
        adapter.openLoadMore(adapter.pageSize)
        adapter.setOnLoadMoreListener { loadData() }
        adapter.setEmptyView(emptyView)
        // Starts hidden so the placeholder stays out of sight until a response proves the list
        // empty; showEmpty reveals it.
        emptyView.visibility = View.INVISIBLE
        view!!.findViewById<RecyclerView>(R.id.recycle).adapter = adapter

        RefreshUtils.initSwipeRefresh(mContext, view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)) { refresh() }
        view!!.findViewById<RecyclerView>(R.id.recycle).addOnItemTouchListener(object: OnItemClickListener() {
            override fun SimpleOnItemClick(baseQuickAdapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                val taskBean = baseQuickAdapter!!.getItem(position) as CustomTaskBean
                // A taskType not listed here does nothing on tap. Type "10" opens by the bean's
                // id, and the other types open by refId.
                when(taskBean.taskType){
                    "1","2" -> //巡检任务
                        InspectedTaskDetailActivity.start(mContext, null, taskBean.refId)
                    "3" -> //巡更任务
                        PatrolDetailActivity.go(mContext, taskBean.deviceId, taskBean.refId)
                    "4" -> //呼叫任务
                        MaintDetailActivity.go(mContext, null, taskBean.refId)
                    "5" -> //来访查看任务
                        VisitOwnerDetailsActivity.startVisitDetailActivity(mContext, taskBean.refId)
                    "10" -> //自定义任务
                        FinishedCustomTasksDetailActivity.startFinishedCustomTasksDetailActivity(mContext, taskBean.id)
                }
            }

        })
    }

    /**
     * With no arguments, isSearchMode stays false and the fragment refreshes on start.
     */
    override fun refreshOnStart(): Boolean {
        if (arguments != null) {
            isSearchMode = arguments!!.getBoolean("is_search", false)
        }
        return !isSearchMode
    }


    /**
     * Resets the adapter's paging before loading, and skips the dialog on every refresh path,
     * including doFilter and doSearch.
     */
    override fun refresh() {
        adapter.resetPage()
        loadData(false)
    }

    private fun loadData(showDialog : Boolean = true){
        if (showDialog) {
            ProgressDialogUtils.showProgress(mContext)
        }
        // An empty filter or keyword leaves its key out of the map, so setting either back to ""
        // clears that criterion.
        val map = HashMap<String, Any>()
        map["tabType"] = "2"
        map["curPage"] = adapter.curPage
        map["pageSize"] = adapter.pageSize
        if(!TextUtils.isEmpty(filterTaskType)){
            map["taskType"] = filterTaskType
        }
        if(!TextUtils.isEmpty(searchKeyWord)){
            map["executorName"] = searchKeyWord
        }
        AdvancedRetrofitHelper.enqueue(this, apisService.getTaskList(map),
                object : SimpleRetrofitCallback<SimplePagedListResp<CustomTaskBean>>(){
                    override fun onSuccess(call: Call<SimplePagedListResp<CustomTaskBean>>?, resp: SimplePagedListResp<CustomTaskBean>?) {
                        super.onSuccess(call, resp)
                        if(resp != null){
                            adapter.setData(resp.data.resultList, resp.data.pageResult)
                            // The empty view appears only for an empty first page, for example
                            // curPage 1 with 0 results; an empty later page leaves it hidden.
                            if(resp.data.resultList.size == 0 && resp.data.pageResult.curPage == 1){
                                showEmpty()
                            }
                        }
                    }

                    override fun onError(call: Call<SimplePagedListResp<CustomTaskBean>>?, errorCode: String?, msg: String?) {
                        super.onError(call, errorCode, msg)
                        CustomToast.showError(mContext, msg)
                        // Any failure shows the error text and the empty view, whatever page was
                        // requested.
                        showEmpty()
                    }

                    override fun onEnd(call: Call<SimplePagedListResp<CustomTaskBean>>?) {
                        super.onEnd(call)
                        // cancelProgress also runs for refreshes that showed no dialog.
                        ProgressDialogUtils.cancelProgress()
                        RefreshUtils.refreshComplete(mContext, view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout))
                    }
                }
        )
    }

    private var filterTaskType = ""
    fun doFilter(taskType: String?){
        // A null taskType becomes "", which drops taskType from the next request.
        filterTaskType = taskType ?: ""
        refresh()
    }

    private var searchKeyWord = ""
    fun doSearch(nameWord: String){
        // Sent as executorName in the request.
        searchKeyWord = nameWord
        refresh()
    }

    fun doRefresh(){
        refresh()
    }

    private fun showEmpty(){
        // Only switches the view on when it is not already shown.
        if(!emptyView.isShown){
            emptyView.visibility = View.VISIBLE
        }
    }

}
