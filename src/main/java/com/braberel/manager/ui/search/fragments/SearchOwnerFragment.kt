/*
 * Search results page for owners. It gives the shared search base an OwnerMainAdapter, a title and
 * the owner-list request, and it adds a divider to the result list once content is set. Tapping a
 * row passes the whole owner bean to OwnerInfoActivity as the "entity" extra and waits for a
 * result. No row position is kept here, so any RESULT_OK return reloads the full list through
 * refresh() instead of patching a single row.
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
import com.braberel.manager.adapter.recyclerAdapter.OwnerMainAdapter
import com.braberel.manager.model.bean.OwnerSearchBean
import com.braberel.manager.ui.user.OwnerInfoActivity
import com.braberel.manager.ui.user.api.OwnerService
import com.braberel.manager.uitls.DividerItemDecoration
import com.braberel.manager.uitls.UIHelper

import io.reactivex.Observable

class SearchOwnerFragment : BaseSearchFragment<OwnerSearchBean>() {
    companion object {
        private const val REQUEST_CODE_OWNER_INFO = 1
        fun newInstance(keyword: String): SearchOwnerFragment {
            return SearchOwnerFragment().apply {
                val bundle = Bundle()
                bundle.putString("keyword", keyword)
                this.arguments = bundle
            }
        }
    }

    private val apiService: OwnerService by lazy {
        RetrofitManager.createService(OwnerService::class.java)
    }

    override fun createAdapter(): BaseQuickAdapter<OwnerSearchBean> {
        // The adapter needs the result RecyclerView, so this may run only after the fragment's
        // view exists. Otherwise view!! throws.
        return OwnerMainAdapter(mContext, view!!.findViewById<RecyclerView>(R.id.search_result_rv))
    }

    override fun getTitle(): String = getString(R.string.owners_inquiry_title)

    override fun createRequestObservable(params: Map<String, String>): Observable<SimplePagedListResp<OwnerSearchBean>> {
        return apiService.getOwnerListObservable(params)
    }

    override fun setContent() {
        // The base setup runs first, then the divider is added. Each call to addItemDecoration
        // adds another decoration, so running this twice would draw two dividers.
        super.setContent()
        view!!.findViewById<RecyclerView>(R.id.search_result_rv)
            .addItemDecoration(DividerItemDecoration(mContext, 1, R.drawable.normal_divider))
    }

    override fun onItemClick(position: Int, bean: OwnerSearchBean) {
        val intent = Intent(mContext, OwnerInfoActivity::class.java)
        // The entire bean is sent under "entity" instead of just an identifier.
        intent.putExtra("entity", bean)
        UIHelper.jumpForResult(this, intent, REQUEST_CODE_OWNER_INFO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Reloads every result so that changes made on the info screen show in the list.
        refresh()
    }
}
