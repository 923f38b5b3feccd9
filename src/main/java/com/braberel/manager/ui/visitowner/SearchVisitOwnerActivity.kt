/*
 * Searches owner-visit records for one selected house and lists them page by page. A
 * ConditionInputView supplies the house id, and its editor action calls refresh, which resets
 * paging and fetches the first page; the adapter's load-more listener fetches later pages through
 * the same loadData. Tapping a row opens either the record form, when this user may fill it, or
 * the visit details. When the record form returns RESULT_OK, the list is reloaded and this
 * activity passes RESULT_OK on to its own caller.
 */
package com.braberel.manager.ui.visitowner

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.visitowner.adapter.VisitOwnerAdapter
import com.braberel.manager.ui.visitowner.bean.VisitOwnerBean
import com.braberel.manager.ui.visitowner.service.VisitOwnerService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.view.conditionInputView.ConditionInputView
import com.braberel.manager.view.conditionInputView.ConditionPopBean
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.activity_search_visit_owner.*
import retrofit2.Call

class SearchVisitOwnerActivity : BaseActivity() {
    private lateinit var apiService : VisitOwnerService
    private lateinit var adapter : VisitOwnerAdapter
    private lateinit var emptyView : View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_visit_owner)
        apiService = RetrofitManager.createService(VisitOwnerService::class.java)

        // Pull-to-refresh is turned off, so a new search through the condition input is the only
        // way to restart the list.
        refresh_layout.isEnabled = false

        recycler_view.layoutManager = LinearLayoutManager(mContext)

        adapter = VisitOwnerAdapter(mContext,recycler_view)
        adapter.openLoadMore(adapter.pageSize)
        emptyView = EmptyViewHelper.createDefaultSearchEmptyView(mContext,recycler_view)
        // Hidden at first so the empty hint does not appear before any search; showEmpty reveals
        // it only after a first page comes back with no results.
        emptyView.visibility = View.INVISIBLE
        adapter.emptyView = emptyView

        // Later pages use the adapter's current curPage, which setData is expected to advance
        // after each response.
        adapter.setOnLoadMoreListener { loadData() }

        recycler_view.adapter = adapter

        recycler_view.addOnItemTouchListener(object : OnItemClickListener(){
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                val bean = adapter!!.getItem(position) as VisitOwnerBean
                // Status "1" means a record can still be filled and "2" opens the finished
                // details; any other status makes the tap do nothing.
                when(bean.visitStatus){
                    "1" -> if(bean.planVisitor == LMManagerSharePref.getUserId()){
                        AddNewVisitOwnerRecordActivity.startAddNewVisitOwnerRecordActivity(mContext, bean.roomId,bean.id,bean.visitRuleType.toString(),bean.reflectHouse,safe(bean.byVisitorName),safe(bean.byVisitorId))
                    }else if(TextUtils.isEmpty(bean.planVisitor) && LoginInfoManager.isSystemAdmin()){
                        // 访谈记录不填写人，任意管理员都能填写
                        AddNewVisitOwnerRecordActivity.startAddNewVisitOwnerRecordActivity(mContext, bean.roomId,bean.id,bean.visitRuleType.toString(),bean.reflectHouse,safe(bean.byVisitorName),safe(bean.byVisitorId))
                    } else {
                        CustomToast.showError(mContext,getString(R.string.visit_owner_can_not_do_this_tips))
                    }
                    "2" -> VisitOwnerDetailsActivity.startVisitDetailActivity(mContext,bean.id)
                }

            }
        })

        // Offers a single search condition, room number ("房号") with the hint "请选择查询住址"; the 3
        // selects the input type inside ConditionInputView.
        val items = listOf( ConditionPopBean("房号",3,"请选择查询住址" ))
        condition_input_view.setConditionItems(items)
        condition_input_view.setOnEditorListener { refresh() }

        button_cancel.setOnClickListener { finish() }
    }

    fun refresh(){
        val houseId = condition_input_view.houseId
        // Without a chosen house, no request is sent and the current list stays as it is.
        if(houseId.isNullOrEmpty())return
        showLoading()
        // The page must be reset before loadData so that loadData reads the first page number
        // instead of continuing from the previous search.
        adapter.resetPage()
        loadData()

    }
    private fun loadData() {
        with(this){
            val map = HashMap<String, String>()
            map["curPage"] = adapter.curPage.toString()
            map["pageSize"] = adapter.pageSize.toString()
            map["roomId"] = condition_input_view.houseId
            // The rule type is fixed at "0" for this search, whatever visitRuleType the returned
            // rows carry.
            map["visitRuleType"] = "0"
            AdvancedRetrofitHelper.enqueue(mContext, apiService.getVisitOwnerList(map), object : SimpleRetrofitCallback<SimplePagedListResp<VisitOwnerBean>>(){
                override fun onSuccess(call: Call<SimplePagedListResp<VisitOwnerBean>>?, resp: SimplePagedListResp<VisitOwnerBean>?) {
                    super.onSuccess(call, resp)
                    resp?.let {
                        adapter.setData(resp.data.resultList,resp.data.pageResult)
                        // Empty means page 1 has no rows; an empty later page only ends paging.
                        // For example, curPage 2 with 0 rows does not show the empty view.
                        if(it.data.resultList.size == 0 && it.data.pageResult.curPage == 1){
                            showEmpty()
                        }
                    }
                }

                override fun onError(call: Call<SimplePagedListResp<VisitOwnerBean>>?, errorCode: String?, msg: String?) {
                    super.onError(call, errorCode, msg)
                }

                override fun onEnd(call: Call<SimplePagedListResp<VisitOwnerBean>>?) {
                    super.onEnd(call)
                    misLoading()
                }
            })
        }

    }

    private fun showEmpty(){
        if(!emptyView.isShown)emptyView.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != RESULT_OK)return
        // A saved record may change visit statuses, so the list is reloaded and RESULT_OK is
        // passed up to the caller.
        if(requestCode == AddNewVisitOwnerRecordActivity.REQUEST_CODE){
            refresh()
            setResult(RESULT_OK)
        }else  {
            // Any other OK result, such as the house picker started by the condition input, is
            // handed back to that view so it can fill in houseId.
            condition_input_view.setActivityResult(requestCode,resultCode,data)
        }

    }
}
