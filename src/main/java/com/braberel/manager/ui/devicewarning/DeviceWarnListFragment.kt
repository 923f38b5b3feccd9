/*
 * Shows a paged list of device warnings with pull-to-refresh, load-more and a filter dialog. The
 * model's deviceList, loadStatus and hasMoreData LiveData drive the adapter, the spinner and the
 * empty view. The three filter fields hold the current selections and are passed with every
 * request, whether it is a refresh or a load-more. Applying the dialog stores new selections and
 * starts a fresh refresh.
 */
package com.braberel.manager.ui.devicewarning

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.devicewarning.adapter.DeviceWarningListAdapter
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningHandleResult
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningLevel
import com.braberel.manager.ui.devicewarning.viewmodel.DeviceWarnListModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.fragment_device_warning_list.*

class DeviceWarnListFragment : BaseFragment() {
    private val mAdapter by lazy { DeviceWarningListAdapter() }
    // The empty view starts INVISIBLE, so it doesn't appear before the first load finishes;
    // showEmptyView reveals it afterwards.
    private val emptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(
            mContext,
            recyclerView
        ).apply { visibility = View.INVISIBLE }
    }
    private val mModel by lazy { DeviceWarnListModel() }

    // These titles are used both to add sections and to read choices back with getOptionFor, so
    // the two uses must match exactly.
    private val FILTER_SECTION_DEVICE_CATEGORY = "分类"
    private val FILTER_SECTION_WARNING_LEVEL = "预警级别"
    private val FILTER_SECTION_WARNING_STATUS = "处理状态"

    private var filterDialog: GeneralFilterDialog? = null
    private var filterDeviceCategory: String? = null
    private var filterWarningLevel: String? = null
    private var filterWarningStatus: String? = null

    override fun getLayoutResId() = R.layout.fragment_device_warning_list

    override fun setContent() {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter.openLoadMore(20)
        mAdapter.setEmptyView(emptyView)
        recyclerView.adapter = mAdapter
        // 初始化all callback
        initViewCallback()
        // 初始化所有逻辑
        initListener()
        // The spinner stays on until the first loadStatus emission turns it off.
        refreshLayout.isRefreshing = true
    }

    override fun refresh() {
        // Passing true asks the model for a reload; the load-more listener passes false with the
        // same filters.
        mModel.getDeviceWarnList(
            mContext,
            true,
            filterDeviceCategory,
            filterWarningLevel,
            filterWarningStatus
        )
    }

    private fun initViewCallback() {
        mModel.deviceList.observe(this, Observer {
            // The model's curPage decides between the two paths: page 1 replaces the whole list,
            // and later pages append. This depends on the model updating curPage before it posts
            // deviceList.
            if (mModel.curPage == 1) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.addData(it)
            }
        })

        // Every loadStatus emission closes the progress dialog that a filter apply may have
        // opened, stops the spinner and makes the empty view visible.
        mModel.loadStatus.observe(this, Observer {
            ProgressDialogUtils.cancelProgress()
            refreshLayout.isRefreshing = false
            showEmptyView()
        })

        mModel.hasMoreData.observe(this, Observer {
            // Load-more is ended only when the value, after safe(), is not true.
            if (!it.safe()) {
                mAdapter.loadComplete()
            }
        })

    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener { refresh() }

        mAdapter.setOnLoadMoreListener {
            mModel.getDeviceWarnList(
                mContext,
                false,
                filterDeviceCategory,
                filterWarningLevel,
                filterWarningStatus
            )
        }

        mAdapter.setOnItemClickListener {
            DeviceWarningDetailActivity.start(mContext, it.id)
        }

        button_filter.setButtonClickListener() {
            // The dialog is built on the first tap and then reused, so earlier selections remain
            // when it is opened again.
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
    }

    private fun showEmptyView() {
        if (!emptyView.isShown) {
            emptyView.visible()
        }
    }

    private fun setupFilterDialog() {
        // This callback reads each section's choice into the filter fields and then refreshes.
        // Calling refresh() sets the model's page back to the first page.
        filterDialog = GeneralFilterDialog(mContext) {
            ProgressDialogUtils.showProgress(mContext)
            filterDeviceCategory = filterDialog?.getOptionFor(FILTER_SECTION_DEVICE_CATEGORY)
            filterWarningLevel = filterDialog?.getOptionFor(FILTER_SECTION_WARNING_LEVEL)
            filterWarningStatus = filterDialog?.getOptionFor(FILTER_SECTION_WARNING_STATUS)
            refresh()
        }

        // add filters
        LMManagerSharePref.getDeviceCategories()?.let {
            // The category section is added only when stored category JSON exists and is
            // non-empty. It is parsed into a MenuTypeBean list.
            if(!it.isNullOrEmpty()) {
                val menubeans = JSON.parseArray(it, MenuTypeBean::class.java)
                filterDialog?.addSection(FILTER_SECTION_DEVICE_CATEGORY, menubeans)
            }
        }

        // The level and status sections are always added after category, so category comes first
        // whenever it is present.
        filterDialog?.addSection(FILTER_SECTION_WARNING_LEVEL, DeviceWarningLevel.getFilterList())
        filterDialog?.addSection(FILTER_SECTION_WARNING_STATUS, DeviceWarningHandleResult.getFilterStatusList())
    }

}
