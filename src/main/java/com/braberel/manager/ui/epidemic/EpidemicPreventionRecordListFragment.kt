/*
 * Shows a paged list of epidemic prevention records with pull-to-refresh, load-more, search by
 * phone number and filter by register type. Observers on the view model put refreshed pages into
 * the adapter, append further pages, end paging and report errors. The isSearch argument chooses
 * between a progress dialog and the swipe spinner for refresh progress, and it turns off
 * pull-to-refresh and the automatic first load. The current filter and phone number live in fields
 * and go to every refresh and load-more call, so each page uses the same criteria.
 */
package com.braberel.manager.ui.epidemic

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.epidemic.adapter.EpidemicPreventionRecordAdapter
import com.braberel.manager.ui.epidemic.viewmodel.EpidemicPreventionRecordViewModel
import com.braberel.manager.ui.epidemic.widget.EpidemicPreventionSelectTemperatureDialog
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils

class EpidemicPreventionRecordListFragment : BaseFragment() {

    /**
     * Read once from the bundle built by newInstance; missing arguments mean a normal, non-search
     * list.
     */
    private val isSearch: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_SEARCH) ?: false }
    /**
     * Starts empty and changes only through search() with non-empty input.
     */
    private var searchPhoneNumber: String = ""
    /**
     * Set only by filter(); refresh() and loadMore() pass it unchanged so a page loaded later
     * keeps the same filter.
     */
    private var filterRegisterTpe: String = ""

    /**
     * Built against the recycler view, so it needs the fragment view to exist; it stays hidden
     * until the refresh observer gets a null or empty list.
     */
    private val emptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(mContext, requireView().findViewById(R.id.recyclerView) as ViewGroup).apply {
            gone()
        }
    }

    /**
     * Scrolling to the end calls loadMore() with the stored filter and phone number.
     */
    private val adapter: EpidemicPreventionRecordAdapter by lazy {
        EpidemicPreventionRecordAdapter().apply {
            openLoadMore(20)
            setEmptyView(emptyView)
            setOnLoadMoreListener { loadMore() }
        }
    }

    /**
     * Lazy, so every observer below is registered on first access, which is the first refresh or
     * load-more call or a temperature entry.
     */
    private val viewModel: EpidemicPreventionRecordViewModel by lazy {
        ViewModelProvider(this).get(EpidemicPreventionRecordViewModel::class.java).apply {
            //刷新数据回来
            observe(refreshData) {
                // Null becomes an empty list, so the adapter is cleared rather than left with old
                // rows.
                adapter.setNewData(it ?: listOf())
                if (it == null || it.isEmpty()) {
                    emptyView.visible()
                }
            }
            //刷新状态
            observe(refreshing) {
                // Search mode has pull-to-refresh disabled, so progress shows in a dialog instead
                // of the spinner.
                if (isSearch) {
                    if (it == true) {
                        ProgressDialogUtils.showProgress(mContext)
                    } else {
                        ProgressDialogUtils.cancelProgress()
                    }
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = it == true
                }
            }
            //加载更多数据拿到
            observe(moreData) {
                // Pages are appended after the rows already shown; null appends nothing.
                adapter.addData(it ?: listOf())
            }
            //没有更多
            observe(noMore) {
                if (it == true) {
                    // Only a true value ends paging; false leaves load-more active.
                    adapter.loadComplete()
                }
            }
            //加载更多失败
            observe(moreFailure) {
                adapter.showLoadMoreFailedView()
                CustomToast.makeNetErrorToast(mContext, it)
            }
            //填写体温成功
            observe(enterTemperatureSuccess) {
                // The indicator is shown before refresh() so the reload is visible, and RESULT_OK
                // tells the calling activity that a record changed.
                if (isSearch) {
                    ProgressDialogUtils.showProgress(mContext)
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                }
                refresh()
                activity?.setResult(Activity.RESULT_OK)
            }

            observe(showProgressDialog) {
                if (it == true) {
                    ProgressDialogUtils.showProgress(mContext)
                } else {
                    ProgressDialogUtils.cancelProgress()
                }
            }
            observe(defaultError) {
                CustomToast.makeNetErrorToast(mContext, it?.msg)
            }
        }
    }

    override fun setContent() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            this.adapter = this@EpidemicPreventionRecordListFragment.adapter
            //点击事件
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                    // Skips taps whose position falls outside the adapter data.
                    if (Utils.isIndexInvalid(position, adapter?.data?.size ?: 0)) return
                    val data = this@EpidemicPreventionRecordListFragment.adapter.getItem(position)
                    EpidemicPreventionRecordDetailActivity.start(this@EpidemicPreventionRecordListFragment, data)
                }
            })
            //子控件点击事件
            addOnItemTouchListener(object : OnItemChildClickListener() {
                override fun SimpleOnItemChildClick(adapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                    // Same bounds check, with a null adapter or null data treated as size 0.
                    val dataSize = if (adapter == null || adapter.data == null) 0 else adapter.data.size
                    if (Utils.isIndexInvalid(position, dataSize)) return
                    when (view?.id ?: 0) {
                        R.id.tvEnterTemperature -> {
                            val data = this@EpidemicPreventionRecordListFragment.adapter.getItem(position)
                            // A record without an id sends an empty string to the dialog callback.
                            showSelectTemperatureDialog(data.id ?: "")
                        }
                    }
                }
            })
        }


        // Pull-to-refresh reloads with the stored filter and phone number.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).apply {
            isEnabled = !isSearch //非独立界面不能更新
            setOnRefreshListener {
                refresh()
            }
        }
    }

    override fun getLayoutResId() = R.layout.universal_swipe_refresh_list

    /**
     * 选择体温dialog
     */
    private fun showSelectTemperatureDialog(recordId: String) {
        EpidemicPreventionSelectTemperatureDialog()
                .setCallback {
                    // The temperature chosen in the dialog is sent with the record id; success
                    // comes back through enterTemperatureSuccess.
                    viewModel.enterTemperature(recordId, it)
                }
                .show(childFragmentManager, TEMPERATURE_DIALOG_TAG)
    }

    /**
     * A normal list loads when it starts; a search list waits for search().
     */
    override fun refreshOnStart() = !isSearch

    public override fun refresh() {
        viewModel.refresh(filterRegisterTpe, searchPhoneNumber)
    }

    private fun loadMore() {
        viewModel.loadMore(filterRegisterTpe, searchPhoneNumber)
    }

    fun search(phoneNumber: String) {
        // Empty input clears the rows and makes the empty view invisible, so no empty message
        // shows before a search.
        if (phoneNumber.isEmpty()) {
            adapter.setNewData(null)
            emptyView.invisible()
        } else {
            searchPhoneNumber = phoneNumber
            // The refreshing observer cancels this dialog when refreshing turns false.
            ProgressDialogUtils.showProgress(mContext)
            refresh()
        }
    }

    fun filter(registerType: String) {
        filterRegisterTpe = registerType
        // The spinner is set directly because the filter change is not started by a pull gesture.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        refresh()
    }

    companion object {
        private const val EXTRA_IS_SEARCH = "isSearch"
        private const val TEMPERATURE_DIALOG_TAG = "temperature_dialog"

        /**
         * isSearch：是否是作为搜索页显示
         */
        fun newInstance(isSearch: Boolean = false) = EpidemicPreventionRecordListFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_IS_SEARCH, isSearch)
            }
        }
    }
}
