/*
 * Lists the guide items for the intent's task id in a RecyclerView. CheckGuideViewModel loads the
 * data, and its guideList LiveData feeds the adapter. initView attaches the adapter, a header and
 * an empty view before initData starts the request, so everything is in place when results arrive.
 * The intro header starts hidden and is shown only when the list has entries.
 */
package com.braberel.manager.ui.check

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityCheckRequireGuideBinding
import com.braberel.manager.ui.check.adapter.CheckGuideAdapter
import com.braberel.manager.ui.check.viewmodel.CheckGuideViewModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.belvabex.common.utils.safe

/**
 * 查看要求
 */
class CheckRequireGuideActivity : BaseBindingActivity<ActivityCheckRequireGuideBinding>() {

    private val mAdapter by lazy { CheckGuideAdapter() }
    private val mModel by lazy { CheckGuideViewModel() }
    /**
     * Inflated against the list's parent without being attached, so layout params match the
     * RecyclerView.
     */
    private val mEmptyView: View by lazy { EmptyViewHelper.createDefaultEmptyView(mContext, binding.rvList) }
    /**
     * Starts gone so the intro does not show before any data has loaded.
     */
    private val mHeadView: View by lazy { LayoutInflater.from(mContext).inflate(R.layout.item_check_guide_intro, binding.rvList, false).also { it.gone() } }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
        mAdapter.addHeaderView(mHeadView)
        mAdapter.setEmptyView(true, mEmptyView)
    }

    override fun initData() {
        val taskId = intent.getStringExtra("taskId").safe()
        mModel.getGuideData(taskId, mContext)
    }

    override fun initViewModelCallBack() {
        mModel.guideList.observe(this, Observer {
            // A null list counts as empty and hides the header.
            mHeadView.isVisible = it?.isNotEmpty() ?: false
            mAdapter.setNewData(it)
        })
    }

    override fun getLayoutId() = R.layout.activity_check_require_guide
}
