/*
 * Search results page for business orders. It gives the shared search base a SearchOrderAdapter, a
 * title, and a request to the "order/bussiness/list" endpoint with the given query parameters.
 * Tapping a row records its position and opens the order detail screen for a result. When that
 * screen returns RESULT_OK with a status, the recorded row's caseStatus is overwritten and only
 * that row is redrawn, so the list is patched in place instead of reloaded.
 */
package com.braberel.manager.ui.search.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.braberel.manager.R
import com.braberel.manager.ui.businessorder.BusinessOrderDetailActivity
import com.braberel.manager.ui.businessorder.api.BusinessOrderService
import com.braberel.manager.ui.businessorder.bean.BusinessOrderListItemBean
import com.braberel.manager.ui.search.adapter.SearchOrderAdapter
import com.braberel.manager.uitls.Utils

import io.reactivex.Observable

class SearchOrderFragment : BaseSearchFragment<BusinessOrderListItemBean>() {
    companion object {
        private const val REQUEST_CODE_ORDER_DETAIL = 1
        /**
         * Stores the search term in the fragment's arguments under "keyword". Arguments survive
         * fragment recreation, which constructor parameters would not.
         */
        fun newInstance(keyword: String): SearchOrderFragment {
            return SearchOrderFragment().apply {
                val bundle = Bundle()
                bundle.putString("keyword", keyword)
                this.arguments = bundle
            }
        }
    }

    /**
     * Row of the order last opened in detail. It is -1 until a row is tapped and is overwritten on
     * every tap.
     */
    private var inDetailPosition: Int = -1
    /**
     * Built on first use, so the Retrofit service is created once per fragment instance.
     */
    private val apiService: BusinessOrderService by lazy {
        RetrofitManager.createService(BusinessOrderService::class.java)
    }

    override fun createAdapter(): BaseQuickAdapter<BusinessOrderListItemBean> {
        return SearchOrderAdapter()
    }

    override fun getTitle(): String = getString(R.string.business_order_title)

    override fun createRequestObservable(params: Map<String, String>): Observable<SimplePagedListResp<BusinessOrderListItemBean>> {
        return apiService.getOrderList("order/bussiness/list", params)
    }

    override fun onItemClick(position: Int, bean: BusinessOrderListItemBean) {
        inDetailPosition = position
        BusinessOrderDetailActivity.startForResult(this, bean.caseId, false, REQUEST_CODE_ORDER_DETAIL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val status = BusinessOrderDetailActivity.getResultStatus(data)
        // The row is left unchanged when the detail screen sends no status or when
        // Utils.isIndexInvalid flags the stored position against the current list size.
        if (status != null && !Utils.isIndexInvalid(inDetailPosition, adapter.data.size)) {
            adapter.getItem(inDetailPosition).caseStatus = status
            adapter.notifyItemChanged(inDetailPosition)
        }
    }
}
