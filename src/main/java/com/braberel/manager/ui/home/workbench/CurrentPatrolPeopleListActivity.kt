/*
 * Lists the people currently on patrol and opens a route detail screen when a row is tapped. The
 * list reloads in onResume, so it appears on first launch and is fetched again after returning
 * from the detail screen. Pull-to-refresh calls the same view model method without the loading
 * callback. Results come back through patrolList, which replaces the adapter data and shows the
 * empty view when it is empty. Failures come back through resultStatus.
 */
package com.braberel.manager.ui.home.workbench

import android.content.Intent
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityCurrentPatrolPeopleListBinding
import com.braberel.manager.ui.epatrol.PatrolRouteDetailActivity
import com.braberel.manager.ui.home.workbench.adapter.CurrentPatrolPeopleAdapter
import com.braberel.manager.ui.home.workbench.bean.PatrolPeopleBean
import com.braberel.manager.ui.home.workbench.viewmodel.CurrentPatrolPeopleViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.safe

class CurrentPatrolPeopleListActivity : BaseBindingActivity<ActivityCurrentPatrolPeopleListBinding>() {
    private val mAdapter: CurrentPatrolPeopleAdapter by lazy {
        CurrentPatrolPeopleAdapter()
    }
    private val mModel: CurrentPatrolPeopleViewModel by lazy {
        CurrentPatrolPeopleViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_current_patrol_people_list
    }

    /**
     * Created hidden and shown only after a load leaves the adapter without rows.
     */
    private val mEmptyView: View by lazy {
        EmptyViewHelper.createEmptyView(mContext, binding.rvList, R.drawable.common_none_content, R.string.no_data_for_now).also { it.gone() }
    }

    override fun initView() {
        binding.titleBar.setTitle("当前巡逻人员")
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the spinner, and the callback passed here is what hides it again.
        showLoading()
        mModel.getPatrolPeopleList(this) {
            misLoading()
        }
    }

    override fun initViewModelCallBack() {
        mModel.patrolList.observe(this,  {
            mAdapter.setNewData(it)
            mEmptyView.isVisible = mAdapter.data.isEmpty()
        })

        // Every status ends the pull-to-refresh animation. On failure the adapter's load-more
        // state is also closed, and the empty view reflects whatever rows remain from before.
        mModel.resultStatus.observe(this,  {
            binding.refreshLayout.refreshComplete()
            if (!it.safe()) {
                mAdapter.loadComplete()
                mEmptyView.isVisible = mAdapter.data.isEmpty()
            }
        })
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            mModel.getPatrolPeopleList(this)
        }
        mAdapter.setOnItemClickListener { item: PatrolPeopleBean, _ ->
            val intent = Intent(mContext, PatrolRouteDetailActivity::class.java)
            // The detail screen reads the tapped row's routeLogId under the key "logId".
            intent.putExtra("logId", item.routeLogId)
            UIHelper.jump(this, intent)
        }
    }

}
