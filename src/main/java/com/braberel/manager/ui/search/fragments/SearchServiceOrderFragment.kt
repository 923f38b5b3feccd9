/*
 * Search results page for service orders. It gives the shared search base a
 * SearchServiceOrderAdapter, a title and a request to "operateOrder/queryCaseList". Opening a row
 * records its position and starts OrderDetailActivity with the case id for a result. A RESULT_OK
 * reply that carries "caseStatus" is written into that row's caseStatus and the row is redrawn, so
 * the list updates without a new request.
 */
package com.braberel.manager.ui.search.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.braberel.manager.R
import com.braberel.manager.ui.order.OrderDetailActivity
import com.braberel.manager.ui.order.api.OrderService
import com.braberel.manager.ui.order.bean.ServiceOrderBean
import com.braberel.manager.ui.search.adapter.SearchServiceOrderAdapter
import com.braberel.manager.uitls.Utils

import io.reactivex.Observable

class SearchServiceOrderFragment : BaseSearchFragment<ServiceOrderBean>() {
    companion object {
        private val REQUEST_CODE_ORDER_DETAIL = 1
        fun newInstance(keyword: String): SearchServiceOrderFragment {
            return SearchServiceOrderFragment().apply {
                val bundle = Bundle()
                bundle.putString("keyword", keyword)
                this.arguments = bundle
            }
        }
    }

    /**
     * It is -1 until a row is tapped and is overwritten on each tap, so only the most recently
     * opened order can be updated.
     */
    private var inDetailPosition = -1
    private val apiService: OrderService by lazy {
        RetrofitManager.createService(OrderService::class.java)
    }

    override fun createAdapter(): BaseQuickAdapter<ServiceOrderBean> = SearchServiceOrderAdapter()

    override fun getTitle(): String = getString(R.string.service_order)

    override fun createRequestObservable(params: Map<String, String>): Observable<SimplePagedListResp<ServiceOrderBean>> {
        // The endpoint path is passed in as an argument together with the query parameters.
        return apiService.getOrderListObservable("operateOrder/queryCaseList", params)
    }

    override fun onItemClick(position: Int, bean: ServiceOrderBean) {
        inDetailPosition = position
        OrderDetailActivity.startForResult(this, bean.caseId, REQUEST_CODE_ORDER_DETAIL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // A null Intent gives a null status here, which skips the update below.
        val status = data?.getStringExtra("caseStatus")
        // The update also needs the stored position to pass Utils.isIndexInvalid against the
        // current list size.
        if (status != null && !Utils.isIndexInvalid(inDetailPosition, adapter.data.size)) {
            adapter.getItem(inDetailPosition).caseStatus = status
            adapter.notifyItemChanged(inDetailPosition)
        }
    }
}
