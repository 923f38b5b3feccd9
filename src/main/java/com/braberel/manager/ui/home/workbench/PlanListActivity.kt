/*
 * Shows the plan tasks for the range given by the "dateType" extra, loaded through PlanViewModel
 * and drawn by WorkbenchTaskAdapter. initData reads the range, sets the title, shows a progress
 * dialog and requests the list. The model's planTaskList fills the adapter, and its status closes
 * the dialog and sets the empty view. Tapping a task forwards its skip data with a tab index
 * derived from the range.
 */
package com.braberel.manager.ui.home.workbench

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityPlanListBinding
import com.braberel.manager.ui.home.workbench.adapter.HomeItemDecoration
import com.braberel.manager.ui.home.workbench.adapter.WorkbenchTaskAdapter
import com.braberel.manager.ui.home.workbench.viewmodel.PlanViewModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.jump.PageJumpUtils
import com.belvabex.common.utils.ProgressDialogUtils

class PlanListActivity : BaseBindingActivity<ActivityPlanListBinding>() {

    companion object {
        fun start(context: Context, dateType: Int) {
            val intent = Intent(context, PlanListActivity::class.java)
            intent.putExtra("dateType", dateType)
            UIHelper.jump(context, intent)
        }
    }

    /**
     * Starts hidden; only the status observer makes it visible.
     */
    private val mEmptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(mContext, binding.rvList).apply {
            gone()
        }
    }

    private val mAdapter: WorkbenchTaskAdapter by lazy {
        WorkbenchTaskAdapter()
    }

    private val mModel: PlanViewModel by lazy {
        PlanViewModel()
    }

    private var mDateType = 1

    private var isFirstLoading = true

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(HomeItemDecoration(mContext))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
    }

    override fun initViewModelCallBack() {
        mModel.planTaskList.observe(this, Observer {
            mAdapter.setNewData(it)
        })

        mModel.status.observe(this, Observer {
            ProgressDialogUtils.cancelProgress()
            // Decided from the adapter's current data on each status emission, so a null or empty
            // list shows the empty view.
            mEmptyView.visibility = if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { item, position ->
            // Map the plan range to the tab index of the target page
            var tabIndex = 0
            // For example, dateType 2 gives tabIndex 3; any value outside 1 to 3 keeps 0.
            when (mDateType) {
                1 -> tabIndex = 1
                2 -> tabIndex = 3
                3 -> tabIndex = 4
            }
            val skipData = item.skipData
            // When extraObject is null, no tab index is set and the skip data is forwarded as it
            // is.
            skipData.extraObject?.tabIndex = tabIndex
            PageJumpUtils.jumpBaseOnIdentity(mContext, item.type, skipData)
        }
    }

    override fun initData() {
        // A missing extra falls back to 1, and any value outside 1 to 3 gets an empty title.
        mDateType = intent.getIntExtra("dateType", 1)
        val title = when (mDateType) {
            1 -> "明日计划"
            2 -> "本周计划"
            3 -> "本月计划"
            else -> ""
        }
        binding.titleBar.setTitle(title)
        ProgressDialogUtils.showProgress(mContext)
        mModel.getPlanList(mContext, mDateType)
    }

    override fun onResume() {
        super.onResume()
        // The first onResume is skipped, leaving the first request to initData; each later resume
        // reloads the list.
        if (!isFirstLoading) mModel.getPlanList(mContext, mDateType)
        isFirstLoading = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plan_list
    }
}
