/*
 * Search results page for visitors. It gives the shared search base a SearchVisitorMainAdapter
 * bound to the result RecyclerView, a title and the visit-info request. Tapping a row branches on
 * visitorType. One type opens the shared-parking detail through UIHelper.jump with no request
 * code. All other types open the visitor inquiry detail for a result, passing the visitor id and
 * pass status. Any RESULT_OK return reloads the whole list through refresh().
 */
package com.braberel.manager.ui.search.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.braberel.manager.R
import com.braberel.manager.ui.search.adapter.SearchVisitorMainAdapter
import com.braberel.manager.ui.sharedparking.SharedParkingDetailActivity
import com.braberel.manager.ui.sharedparking.api.SharedParkingService
import com.braberel.manager.ui.sharedparking.bean.VisitInfoBean
import com.braberel.manager.ui.visit.VisitorInquiryDetailActivity
import com.braberel.manager.uitls.UIHelper

import io.reactivex.Observable

class SearchVisitorFragment : BaseSearchFragment<VisitInfoBean>() {
    companion object {
        private const val REQUEST_CODE_VISITOR_DETAIL = 1
        fun newInstance(keyword: String): SearchVisitorFragment {
            return SearchVisitorFragment().apply {
                val bundle = Bundle()
                bundle.putString("keyword", keyword)
                this.arguments = bundle
            }
        }
    }

    private val apiService: SharedParkingService by lazy {
        RetrofitManager.createService(SharedParkingService::class.java)
    }

    /**
     * The adapter needs the result RecyclerView, so it may be created only after the fragment's
     * view exists. Otherwise view!! throws.
     */
    override fun createAdapter(): BaseQuickAdapter<VisitInfoBean> = SearchVisitorMainAdapter(mContext, view!!.findViewById<RecyclerView>(R.id.search_result_rv))

    override fun getTitle(): String = getString(R.string.visitor_inquiry_title)

    override fun createRequestObservable(params: Map<String, String>): Observable<SimplePagedListResp<VisitInfoBean>> {
        return apiService.getVisitInfoListObservable(params)
    }

    override fun onItemClick(position: Int, bean: VisitInfoBean) {
        // Visitor type "3" opens the shared-parking detail instead of the visitor detail
        if ("3" == bean.visitorType) {
            val intent = Intent(mContext, SharedParkingDetailActivity::class.java)
            intent.putExtra("visitorId", bean.visitorId)
            // Started without a request code, unlike the other branch.
            UIHelper.jump(this, intent)
        } else {
            // The pass status is sent along with the visitor id.
            VisitorInquiryDetailActivity.startForResult(this, bean.visitorId, bean.passStatus, REQUEST_CODE_VISITOR_DETAIL)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // The list is reloaded instead of updating one row, because no row position is stored for
        // visitors.
        refresh()
    }
}
