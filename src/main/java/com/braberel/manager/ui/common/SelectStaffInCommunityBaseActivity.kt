/*
 * Shows the staff of the current community in a pull-to-refresh list and passes the adapter's
 * selected staff member to the subclass's save. setContent wires up the list, the hidden empty
 * view, the refresh gesture and the save button. refresh queries the service with the current
 * community id plus any keys a subclass adds, then replaces the adapter data. It shows the empty
 * view when a load returns no rows. The adapter is built with the staff id passed in the launching
 * intent.
 */
package com.braberel.manager.ui.common

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.common.adapter.SelectStaffInCommunityAdapter
import com.braberel.manager.ui.common.api.CommonService
import com.braberel.manager.ui.common.bean.CommunityStaff
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.belvabex.common.view.CommonBottomButton
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import kotlinx.android.synthetic.main.common_activity_select_staff_in_community.*

abstract class SelectStaffInCommunityBaseActivity : BaseTitleLoadViewActivity() {
    companion object {
        /**
         * Intent key whose value is handed to the adapter when the adapter is created; if the
         * extra is absent the adapter receives null.
         */
        const val EXTRA_STAFF_ID = "staffId"
    }

    private var curPage = 0

    override fun getLayoutResId(): Int {
        return R.layout.common_activity_select_staff_in_community
    }

    // Lazy so the intent is read only on first use, after the activity has its launching intent.
    private val adapter by lazy {
        SelectStaffInCommunityAdapter(intent.getStringExtra(EXTRA_STAFF_ID))
    }
    // Created hidden; only refresh makes it visible, and only after a load that returns no rows.
    private val emptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(this@SelectStaffInCommunityBaseActivity, recyclerView).apply {
            gone()
        }
    }

    override fun setContent() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .colorResId(R.color.main_ac_divider_color)
                .build())

        adapter.setEmptyView(emptyView)

        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener { refresh() }

        // The selection passed to save can be null when nothing is chosen.
        saveButton.setButtonClickListener { save(adapter.getSelectedStaff()) }
    }

    override fun refresh() {
        // A swipe gesture has already started the spinner, so this only turns it on for refreshes
        // started from code.
        if (!refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = true
        }
        // A null data field is mapped to an empty list, so the success branch treats it exactly
        // like an empty result.
        apiService.getStaffInCommunity(buildParams()).compose(AdvancedRetrofitHelper.rxObservableTransformer<SimpleListResp<CommunityStaff>>(this))
                .map { resp -> resp.data ?: emptyList() }
                .doAfterTerminate { refreshLayout.isRefreshing = false }
                .subscribe({ list ->
                    adapter.setNewData(list)
                    // The isShown check avoids calling visible again on a view that is already on
                    // screen.
                    if (list.isEmpty() && !emptyView.isShown) {
                        emptyView.visible()
                    }
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        // Uses the server message when a response body exists; otherwise the
                        // message passed is null.
                        CustomToast.makeNetErrorToast(mContext, baseResp?.getMsg())
                    }
                })
    }

    private val apiService by lazy {
        RetrofitManager.createService(CommonService::class.java)
    }


    // For example, the base map is {communityId=<current id>}; a subclass may add keys, and
    // writing "communityId" again replaces that entry.
    private fun buildParams() = mutableMapOf<String, String>().apply {
        put("communityId", LoginInfoManager.getCurrentCommunityId())
        addExtraParams(this)
    }

    // Hook called after communityId is put; the default adds nothing.
    protected open fun addExtraParams(params: MutableMap<String, String>) {

    }

    // Invoked on each save-button click with the adapter's current selection.
    abstract fun save(selectedStaff: CommunityStaff?)
}
