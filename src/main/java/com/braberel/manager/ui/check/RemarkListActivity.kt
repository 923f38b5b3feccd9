/*
 * Shows the remark list for one check result, whose id arrives as the "resultId" intent extra.
 * initView reads the id and connects the list to the adapter and its empty view. initData asks the
 * view model for remarks, and the observer in initViewModelCallBack puts each delivered list into
 * the adapter, shows or hides the empty view and ends the refresh. Pull-to-refresh and a result
 * from the remark dialog both rerun initData, so every reload goes through that same observer.
 */
package com.braberel.manager.ui.check

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityRemarkListBinding
import com.braberel.manager.ui.check.adapter.RemarkAdapter
import com.braberel.manager.ui.check.bean.CheckResultEnum
import com.braberel.manager.ui.check.dialog.RectifyDialog
import com.braberel.manager.ui.check.viewmodel.RemarkListViewModel
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.safe

/**
 * @Description: 整改备注列表
 */
class RemarkListActivity : BaseBindingActivity<ActivityRemarkListBinding>() {

    private val mAdapter by lazy { RemarkAdapter() }

    private val mModel by lazy { RemarkListViewModel() }

    /**
     * Set in initView and stays null when the extra is absent.
     */
    private var mResultId: String? = null

    private val mEmptyView by lazy {
        // Starts hidden so that nothing flashes before the first load; the observer sets its
        // visibility after each delivery.
        EmptyViewHelper.createDefaultEmptyView(this, binding.rvList)
            .also { it.gone() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_remark_list
    }

    override fun initView() {
        mResultId = intent.getStringExtra("resultId")
        with(Toolbar.create(this)) {
            setTitle(R.string.look_remark)
            back()
        }
        binding.rvList.layoutManager = LinearLayoutManager(this) // 创建一个布局管理
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
    }

    override fun initViewModelCallBack() {
        mModel.mRemarkList.observe(this) {
            mAdapter.setNewData(it)
            // Checked on the adapter's data after setNewData, so the empty view follows the list
            // that is actually shown.
            mEmptyView.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            // Runs on every delivery, so the refresh indicator stops after both the first load and
            // each pull.
            binding.refreshLayout.refreshComplete()
        }
    }

    override fun initData() {
        mModel.getRemarkList(this, mResultId.safe())
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            initData()
        }
        binding.btnAddRemark.setButtonClickListener {
            RectifyDialog.getInstance(
                CheckResultEnum.REMARK_TYPE,
                mResultId
            ).apply {
                // Reloads after the dialog reports a result, so a newly added remark appears in
                // the list.
                setOnResultListener {
                    initData()
                }
            }.show(this.supportFragmentManager, "rectifyDialog")
        }
        mAdapter.addOnPhotoClickListener { position, it ->
            DisplayActivity.start(
                mContext,
                position,
                it
            )
        }
    }
}
