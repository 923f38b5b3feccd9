/*
 * Pages person warnings from PersonWarnListModel into a list, with pull-to-refresh, load-more, a
 * status filter dialog and an empty view. Pull-to-refresh, the filter and load-more all call
 * getPersonWarnList with the current status filter; only load-more passes false. LiveData
 * observers replace rows when curPage is 1 and append them otherwise. Each load result stops the
 * spinners, and load-more ends once no more data is reported.
 */
package com.braberel.manager.ui.devicewarning

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.devicewarning.adapter.PersonWarningListAdapter
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningHandleResult
import com.braberel.manager.ui.devicewarning.bean.PersonWarningDetailBean
import com.braberel.manager.ui.devicewarning.viewmodel.PersonWarnListModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.fragment_device_warning_list.*

class PersonWarnListFragment : BaseFragment() {
	private val mAdapter by lazy { PersonWarningListAdapter() }
	private val mModel by lazy { PersonWarnListModel() }
	// Stays null until the first filter tap, then is kept and reused.
	private var filterDialog: GeneralFilterDialog? = null

    // Needs recyclerView as its parent, so it must not be touched before the view exists; its
    // first use is in setContent.
    private val emptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView as ViewGroup)
    }

	private val FILTER_SECTION_WARNING_STATUS = "处理状态"
	// Null means no status filter. It is sent with refreshes and with load-more, so every page
	// uses the same filter.
	private var filterWarningStatus: String? = null


	override fun setContent() {
		recyclerView.layoutManager = LinearLayoutManager(mContext)
		mAdapter.openLoadMore(20)
        // Hidden at first so the empty view cannot show before any response; showEmptyView reveals
        // it after the first load result.
        emptyView.invisible()
        mAdapter.setEmptyView(emptyView)
		recyclerView.adapter = mAdapter

		initViewCallback()
		initListener()
		refreshLayout.isRefreshing = true
	}

	override fun refresh() {
		// Passes true here and false in load-more. After a refresh curPage is 1, so the observer
		// replaces the old rows instead of appending.
		mModel.getPersonWarnList(mContext, true, filterWarningStatus)
	}

	override fun getLayoutResId() = R.layout.fragment_device_warning_list

	private fun initViewCallback() {
		mModel.deviceList.observe(this, Observer {
			// For example, page 1 after a filter change drops the old rows, while page 3 from
			// load-more is added below pages 1 and 2.
			if (mModel.curPage == 1) {
				mAdapter.setNewData(it)
			} else {
				mAdapter.addData(it)
			}
		})

		mModel.loadStatus.observe(this, Observer {
			// Runs on every load result, closing the progress dialog that the filter opens and the
			// refresh spinner.
			ProgressDialogUtils.cancelProgress()
			refreshLayout.isRefreshing = false
            showEmptyView()
		})

		mModel.hasMoreData.observe(this, Observer {
			// When the model reports no further pages, load-more is marked complete.
			if (!it.safe()) {
				mAdapter.loadComplete()
			}
		})
	}

	private fun initListener() {
		refreshLayout.setOnRefreshListener { refresh() }

		mAdapter.setOnLoadMoreListener {
			mModel.getPersonWarnList(mContext, false, filterWarningStatus)
		}

		mAdapter.setOnItemClickListener { item: PersonWarningDetailBean ->
			PersonWarningDetailActivity.start(mContext, item.id.safe())
		}

		button_filter.setButtonClickListener {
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
		// When the dialog calls back, the choice is read through filterDialog under the section
		// key, then the list reloads with a progress dialog that the loadStatus observer closes.
		filterDialog = GeneralFilterDialog(mContext) {
			ProgressDialogUtils.showProgress(mContext)
			filterWarningStatus = filterDialog?.getOptionFor(FILTER_SECTION_WARNING_STATUS)
			refresh()
		}.apply {
			// Registered under the same key that the callback reads with getOptionFor.
			addSection(FILTER_SECTION_WARNING_STATUS, DeviceWarningHandleResult.getFilterStatusList())
		}
	}
}
