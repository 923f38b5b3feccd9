/*
 * Express-record search screen built on BaseSearchFragment: it fetches pages through
 * ExpService.getExpressList with the shared paging and keyword parameters and shows them with
 * SearchExpAdapter. Tapping a record opens its detail screen, and a RESULT_OK coming back triggers
 * a refresh from page 1.
 */
package com.braberel.manager.ui.search.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braberel.manager.R
import com.braberel.manager.model.bean.UserExpressBean
import com.braberel.manager.ui.express.ExpressDetailsActivity
import com.braberel.manager.ui.express.api.ExpService
import com.braberel.manager.ui.search.adapter.SearchExpAdapter
import com.braberel.manager.uitls.UIHelper
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_search_result.*

class SearchExpressRecordFragment : BaseSearchFragment<UserExpressBean>() {

    private val apiService by lazy { RetrofitManager.createService(ExpService::class.java) }

    override fun createAdapter(): BaseQuickAdapter<UserExpressBean> {
        return SearchExpAdapter(mContext, search_result_rv)
    }

    override fun getTitle(): String = getString(R.string.express_record)

    override fun createRequestObservable(params: Map<String, String>): Observable<SimplePagedListResp<UserExpressBean>> {
        return apiService.getExpressList(params)
    }

    override fun onItemClick(position: Int, bean:UserExpressBean){
        val intent = Intent(mContext, ExpressDetailsActivity::class.java)
        intent.putExtra("data", bean)
        // Accepted records open the details plainly; others are started for a result, whose
        // RESULT_OK then reloads the list.
        intent.putExtra("getStyle", "0")
        if (bean.isAccepted) UIHelper.jump(this, intent)
        else UIHelper.jumpForResult(this, intent, REQUEST_CODE_EXPRESS_DETAIL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any child activity returning RESULT_OK causes a
        // refresh, and other results are ignored.
        if (resultCode != Activity.RESULT_OK) return
        refresh()
    }

    companion object {
        private const val REQUEST_CODE_EXPRESS_DETAIL = 1

        /**
         * Uses BaseSearchFragment's EXTRA_KEYWORD key, the one the base class reads its keyword
         * from.
         */
        fun newInstance(keyword: String): SearchExpressRecordFragment {
            val fragment = SearchExpressRecordFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_KEYWORD, keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

}
