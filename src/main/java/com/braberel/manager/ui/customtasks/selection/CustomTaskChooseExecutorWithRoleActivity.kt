/*
 * Lets the user pick an executor from a paged list requested with the userType extra, and returns
 * the choice together with that userType. initData reads the extras and requests page 1. The model
 * reports rows through executorList and whether more pages exist through mResultStatus, and the
 * observers apply both to the adapter. Refresh resets mPage to 1 and load-more advances it before
 * each request, so mPage always names the page last asked for. The screen ends with RESULT_OK
 * after a confirmed tap or after relaying a result from the search screen.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.ActivityCustomTaskChooseExecutorWithRoleBinding
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseExecutorWithRoleAdapter
import com.braberel.manager.ui.customtasks.model.CustomTaskChooseExecutorModel
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import java.io.Serializable

class CustomTaskChooseExecutorWithRoleActivity : BaseBindingActivity<ActivityCustomTaskChooseExecutorWithRoleBinding>() {

    /**
     * Created hidden on first use; the status observer shows it only when the adapter holds no
     * rows.
     */
    private val mEmptyView by lazy { EmptyViewHelper.createDefaultEmptyView(this, binding.rvList).also { it.gone() } }
    private val mAdapter: CustomTaskChooseExecutorWithRoleAdapter by lazy { CustomTaskChooseExecutorWithRoleAdapter() }
    private val mModel: CustomTaskChooseExecutorModel by lazy { CustomTaskChooseExecutorModel() }
    /**
     * This 1-based page index is shared by refresh, load-more and the list observer, which uses it
     * to choose between replacing and appending rows.
     */
    private var mPage = 1
    private val mPageSize = 20
    var mUserType: String? = null

    override fun getLayoutId(): Int = R.layout.activity_custom_task_choose_executor_with_role

    override fun initView() {
        val toolbar = Toolbar.create(this)
        toolbar.setTitle("选择执行人")
        toolbar.back()
        toolbar.setRightImg(R.drawable.search_icon)
        toolbar.tool_right_img_btn.clickWithTrigger {
            val intent = Intent(mContext, CustomTaskSearchExecutorWithRoleActivity::class.java)
            // Copies every extra of this screen, including userType and executorId, so the search
            // screen receives the same values.
            intent.putExtras(this@CustomTaskChooseExecutorWithRoleActivity.intent)
            // Request code 1000 is the value onActivityResult checks before relaying the search
            // result.
            UIHelper.jumpForResult(mContext, intent, 1000)
        }

        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        // Load-more uses the same page size of 20 that each request sends.
        mAdapter.openLoadMore(mPageSize)
    }

    override fun initViewModelCallBack() {
        mModel.mResultStatus.observe(this, { hasMore ->
            binding.refreshLayout.refreshComplete()
            // Runs after every request whether or not it returned rows, so an empty first page
            // shows the empty view.
            mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
            // When the model reports no further pages, load-more is switched off.
            if (!hasMore.safe()) mAdapter.loadComplete()
        })

        mModel.executorList.observe(this, { list ->
            if (mPage == 1) {
                mAdapter.setNewData(list)
            } else {
                mAdapter.addData(list)
            }
        })
    }

    override fun initData() {
        mUserType = intent.getStringExtra("userType").safe()
        val executorId = intent.getStringExtra("executorId")

        mAdapter.setSelectedId(executorId)
        binding.refreshLayout.setRefreshing(true)
        mModel.getExecutorList(mContext, mPage, mPageSize, userType = mUserType.safe())
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            mPage = 1
            mModel.getExecutorList(mContext, mPage, mPageSize, userType = mUserType.safe())
        }

        mAdapter.setOnLoadMoreListener {
            // The page number goes up before the request, so after page 1 the first load-more asks
            // for page 2.
            mPage++
            mModel.getExecutorList(mContext, mPage, mPageSize, userType = mUserType.safe())
        }
        // Nothing is returned until the dialog's positive button is pressed; the negative button
        // runs an empty action.
        mAdapter.setOnItemClickListener { bean, _ ->
            CustomNormalDialog(mContext)
                    .setMessage("是否选择${bean.name}为执行人？")
                    .setNegativeButton { }
                    .setPositiveButton {
                        val intent = Intent().apply {
                            putExtra("userType", mUserType.safe())
                            // The bean is keyed with the other chooser's RESULT_BEAN constant, so
                            // a caller reads the bean with the same key from either chooser, with
                            // userType sent alongside.
                            putExtra(CustomTaskChooseExecutorActivity.RESULT_BEAN, bean as Serializable)
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish()
                    }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is not checked for null here and is forwarded unchanged, unlike in the other
        // chooser.
        if (RESULT_OK == resultCode && requestCode == 1000) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
