/*
 * Lets the user search executors by keyword and pick one, returning the choice to the calling
 * screen. The IME search action stores the keyword, resets to page 1 and calls loadData. The
 * adapter's load-more callback advances the page and calls loadData again. The model answers
 * through two observed values: executorList fills the adapter, and mResultStatus ends the loading
 * state and switches the empty view. Tapping a row opens a confirm dialog, and its positive button
 * sets RESULT_OK with the chosen bean and finishes.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityCustomTaskSearchExecutorWithRoleLayoutBinding
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseExecutorWithRoleAdapter
import com.braberel.manager.ui.customtasks.model.CustomTaskChooseExecutorModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import java.io.Serializable

class CustomTaskSearchExecutorWithRoleActivity : BaseBindingActivity<ActivityCustomTaskSearchExecutorWithRoleLayoutBinding>() {
    var mUserType: String? = null

    private val mAdapter by lazy { CustomTaskChooseExecutorWithRoleAdapter() }
    private val mModel by lazy { CustomTaskChooseExecutorModel() }
    /**
     * The empty view starts hidden so it does not show before the first result arrives.
     */
    private val mEmptyView: View by lazy { EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).also { it.gone() } }
    private var mPage = 1
    private val mPageSize = 20
    private var mSearchString = ""

    override fun getLayoutId(): Int = R.layout.activity_custom_task_search_executor_with_role_layout

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        // Uses the same size as each request, so the adapter pages in step with what the model
        // fetches.
        mAdapter.openLoadMore(mPageSize)
    }

    override fun initViewModelCallBack() {
        mModel.mResultStatus.observe(this) {
            misLoading()
            // After every result the empty view shows only if the adapter holds no rows.
            mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
            // When the status is not true, the adapter's loadComplete is called.
            if (!it.safe(false)) {
                mAdapter.loadComplete()
            }
        }

        mModel.executorList.observe(this) {
            // Page 1 replaces the list so a new search drops old rows; later pages append.
            if (mPage == 1) mAdapter.setNewData(it) else mAdapter.addData(it)
        }
    }

    override fun initData() {
        mUserType = intent.getStringExtra("userType").safe()
        // The incoming executorId is handed to the adapter as the currently selected id.
        mAdapter.setSelectedId(intent.getStringExtra("executorId"))
    }

    override fun initListener() {
        binding.tvCancel.clickWithTrigger {
            finish()
        }
        binding.etSearchComm.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The trimmed keyword is kept so later load-more pages repeat the same search.
                    mSearchString = binding.etSearchComm.text.toString().trim()
                    mPage = 1
                    loadData(true)
                    true
                }

                else -> false
            }
        }

        mAdapter.setOnLoadMoreListener {
            // With page 1 loaded, the next request asks for page 2 (rows 21–40 at size 20),
            // without the loading indicator.
            ++mPage
            loadData(false)
        }

        mAdapter.setOnItemClickListener { bean, position ->
            CustomNormalDialog(mContext).setMessage("是否选择${bean.name}为执行人？")
                .setNegativeButton {

                }.setPositiveButton {
                    val intent = Intent()
                    // userType read at start is echoed back with the chosen bean.
                    intent.putExtra("userType", mUserType.safe())
                    intent.putExtra("executor_result_bean", bean as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
        }
    }

    private fun loadData(showLoading: Boolean) {
        if (showLoading) {
            showLoading()
        }
        mModel.getExecutorList(mContext, mPage, mPageSize, mSearchString, mUserType.safe())
    }
}
