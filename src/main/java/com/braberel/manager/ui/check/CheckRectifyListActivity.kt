/*
 * Shows a paged list of rectification tasks, loading page one on start, on swipe refresh, on
 * filter confirm and on a RectifyProblemRefresh event, and appending later pages through the
 * adapter's load-more callback. The view model publishes each page and a has-next flag as
 * LiveData, and the list observer reads mPage to choose between replacing and appending, so mPage
 * must be set before each request. The status, category id and category name filters live in
 * fields and go with every request. Without network only the local lookup by status and category
 * name runs.
 */
package com.braberel.manager.ui.check

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityCheckRectifyListBinding
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.check.adapter.CheckRectifyListAdapter
import com.braberel.manager.ui.check.event.RectifyProblemRefresh
import com.braberel.manager.ui.check.viewmodel.CheckRectifyViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.FilterVisitCheckManageDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 整改列表页
 */
class CheckRectifyListActivity : BaseBindingActivity<ActivityCheckRectifyListBinding>(), FilterDialogConfirmListener {

    /**
     * Built on the first filter click, so its category section holds only the categories loaded by
     * then.
     */
    var filterDialog: FilterVisitCheckManageDialog? = null

    /**
     * Null means no filter; confirm turns an empty selection into null.
     */
    private var mFirstCategoryId: String? = null
    private var mStatus: String? = null

    /**
     * These titles both add the dialog sections and read the chosen options back in confirm, so
     * the two uses must match.
     */
    private val FILTER_SECTION_STATUS_TYPE_RESULT = "状态"
    private val FILTER_SECTION_CLASSIFY_TYPE_RESULT = "所属分类"

    override fun getLayoutId(): Int {
        return R.layout.activity_check_rectify_list
    }

    private val mAdapter by lazy {
        CheckRectifyListAdapter()
    }

    private val mModel by lazy {
        CheckRectifyViewModel()
    }

    /**
     * Starts at 1, is reset to 1 by every initData call and is raised by load-more.
     */
    private var mPage = 1
    private val mPageSize = 20
    /**
     * Empty rather than null when no category is chosen, and also used for the offline lookup.
     */
    private var mFirstCategoryName = ""

    override fun initView() {
        EventBus.getDefault().register(this)
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.check_of_rectify)
        toolbar.back()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
        mAdapter.openLoadMore(mPageSize)
    }

    override fun initViewModelCallBack() {
        mModel.mRectifyList.observe(this, Observer {
            // For example, after two load-more calls mPage is 3, so that page is added after the
            // earlier rows.
            if (mPage == 1)
                mAdapter.setNewData(it)
            else
                mAdapter.addData(it)
            // Checks the whole adapter data, so an empty later page keeps the list visible.
            mEmptyView.visibility = if (mAdapter.data.isNotEmpty()) View.GONE else View.VISIBLE
        })
        mModel.mHasNext.observe(this, Observer {
            // Stops the swipe spinner whether or not more pages exist; a false flag also ends
            // load-more.
            binding.refreshLayout.refreshComplete()
            if (!it)
                mAdapter.loadComplete()
        })
    }

    override fun initData() {
        initData(false, true)
    }

    /**
     * isRefresh skips the loading dialog because the swipe spinner is already showing.
     */
    private fun initData(isRefresh: Boolean, needLoadProblem: Boolean) {
        mPage = 1
        if (NetUtils.hasNetwork(this)) {
            if (!isRefresh) {
                showLoading()
            }
            mModel.getRectifyListData(this, mPage, mPageSize, mStatus, mFirstCategoryId, mFirstCategoryName, needLoadProblem) {
                misLoading()
            }
            // Categories are fetched on every online load and feed the filter dialog and the name
            // lookup in confirm.
            mModel.getCategoryData()
        } else {
            // mPage is already 1 here, so the local result replaces the list.
            mModel.getFirstLocalData(mStatus, mFirstCategoryName)
        }
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            initData(true, true)
        }
        mAdapter.setOnLoadMoreListener {
            // Raised before the request so the observer appends; problem loading is not requested
            // when paging.
            mPage++
            mModel.getRectifyListData(this, mPage, mPageSize, mStatus, mFirstCategoryId, mFirstCategoryName, false)
        }
        mAdapter.addOnItemClickListener {
            val intent = Intent(this, CheckRectifySubListActivity::class.java)
            intent.putExtra("taskId", it.taskId)
            intent.putExtra("dealWay", it.procWay)
            UIHelper.jump(this, intent)
        }
        binding.btnFilter.setButtonClickListener {
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
    }

    fun setupFilterDialog() {
        filterDialog = FilterVisitCheckManageDialog(mContext, this)
        val statusList = mutableListOf<MenuTypeBean>()
        statusList.add(MenuTypeBean("已查验", "3"))
        statusList.add(MenuTypeBean("已销项", "4"))

        filterDialog?.addSection(FILTER_SECTION_STATUS_TYPE_RESULT, statusList)
        val categoryList = mModel.mCategoryList.value
        if (!categoryList.isNullOrEmpty()) {
            val menuList = ArrayList<MenuTypeBean>()
            for (bean in categoryList)
                menuList.add(MenuTypeBean(bean.firstCategoryName, bean.firstCategoryId))
            filterDialog?.addSection(FILTER_SECTION_CLASSIFY_TYPE_RESULT, menuList)
        }
    }

    /**
     * Delivered on the main thread so the reload can touch views; it uses the current filters and
     * needLoadProblem false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RectifyProblemRefresh) {
        initData(true, false)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun confirm() {
        mStatus = filterDialog?.getOptionFor(FILTER_SECTION_STATUS_TYPE_RESULT)
        if (mStatus.isNullOrEmpty()) mStatus = null
        mFirstCategoryId = filterDialog?.getOptionFor(FILTER_SECTION_CLASSIFY_TYPE_RESULT).safe()
        if (mFirstCategoryId.isNullOrEmpty()) {
            mFirstCategoryId = null
            mFirstCategoryName = ""
        } else {
            // Finds the category name by matching the chosen id against the loaded categories.
            mModel.mCategoryList.value?.let { categoryList ->
                for (bean in categoryList) {
                    if (bean.firstCategoryId == mFirstCategoryId) {
                        mFirstCategoryName = bean.firstCategoryName.safe()
                        break
                    }
                }
            }
        }
        // Reloads from page one with the loading dialog, using the new filters.
        initData(false, false)
    }

    /**
     * Hidden at first; the list observer shows it only when the adapter holds no data.
     */
    private val mEmptyView by lazy {
        val emptyView = EmptyViewHelper.createDefaultEmptyView(this, binding.rvList)
        emptyView.gone()
        emptyView
    }
}
