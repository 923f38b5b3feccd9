/*
 * Search results page for deposits. It gives the shared search base a SearchSaveAdapter, a title
 * and the deposit-list request, and it spaces the rows with a transparent divider. Tapping a row
 * stores its position and opens DepositDetailActivity for a result, using the deposit id. On
 * RESULT_OK, the "status" extra in the returned Intent replaces the stored row's status and only
 * that row is redrawn.
 */
package com.braberel.manager.ui.search.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.braberel.manager.R
import com.braberel.manager.ui.save.DepositDetailActivity
import com.braberel.manager.ui.save.api.DepositService
import com.braberel.manager.ui.save.bean.DepositBean
import com.braberel.manager.ui.search.adapter.SearchSaveAdapter
import com.braberel.manager.uitls.Utils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.Observable

class SearchSaveFragment : BaseSearchFragment<DepositBean>() {
    companion object {
        private val REQUEST_CODE_DEPOSIT_DETAIL = 1
        fun newInstance(keyword: String): SearchSaveFragment {
            return SearchSaveFragment().apply {
                val bundle = Bundle()
                bundle.putString("keyword", keyword)
                this.arguments = bundle
            }
        }
    }

    /**
     * Position of the deposit last opened. onActivityResult reads it back to know which row to
     * update. It is -1 until a row is tapped.
     */
    private var passPosition = -1
    private val apiService: DepositService by lazy {
        RetrofitManager.createService(DepositService::class.java)
    }

    override fun createAdapter(): BaseQuickAdapter<DepositBean> {
        return SearchSaveAdapter()
    }

    override fun getTitle(): String = getString(R.string.deposit_title)

    override fun createRequestObservable(params: Map<String, String>): Observable<SimplePagedListResp<DepositBean>> {
        return apiService.getDepositListObservable(params)
    }

    override fun setContent() {
        super.setContent()
        // The divider is transparent and margin_normal thick, so it works as an empty gap between
        // rows, not a visible line.
        view!!.findViewById<RecyclerView>(R.id.search_result_rv).addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.margin_normal).color(Color.TRANSPARENT).build())
    }

    override fun onItemClick(position: Int, bean: DepositBean) {
        passPosition = position
        DepositDetailActivity.startForResult(this, bean.id, REQUEST_CODE_DEPOSIT_DETAIL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val status = data!!.getStringExtra("status")
        // A missing status leaves the row unchanged. So does a stored position that
        // Utils.isIndexInvalid rejects against the current data size.
        if (status != null && !Utils.isIndexInvalid(passPosition, adapter.data.size)) {
            adapter.getItem(passPosition).status = status
            // Redraws only this row, so the other rows and the scroll position stay as they are.
            adapter.notifyItemChanged(passPosition)
        }
    }
}
