/*
 * Shows the classify checklist for a plan and task, with a foldable notice header, a progress
 * summary and a bottom button that either syncs or closes the screen. The planId and taskId extras
 * are handed to the view model, which loads the classifies. The screen then draws three observed
 * values: the group list, a finished/total pair and a synced flag. Tapping a sub item opens the
 * item screen for a result. When that screen returns OK with a nonzero secondCategoryId, its
 * counts go back into the view model and the matching adapter row is refreshed.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityCheckRequireListBinding
import com.braberel.manager.ui.check.adapter.CheckRequireClassifyAdapter
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean
import com.braberel.manager.ui.check.viewmodel.CheckRequireListViewModel
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class CheckRequireListActivity : BaseBindingActivity<ActivityCheckRequireListBinding>() {

    private val mModel by lazy { CheckRequireListViewModel() }
    private val mAdapter by lazy { CheckRequireClassifyAdapter() }
    /**
     * The header view references stay null until initView runs, so every later use goes through
     * safe calls.
     */
    private var mNoticeHeadView: View? = null
    private var mHeaderView: View? = null
    private var mIvNoticeToggle: View? = null
    private var mLlNoticeContent: View? = null

    companion object {
        /**
         * onActivityResult uses this request code to tell results from CheckRequireItemActivity
         * apart.
         */
        private const val REQUEST_OF_ITEM = 65
    }

    override fun getLayoutId(): Int = R.layout.activity_check_require_list

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
        val headerView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_check_require_header, binding.rvList, false)
        mHeaderView = headerView
        mNoticeHeadView = headerView?.findViewById<LinearLayout>(R.id.ll_notice_head)
        mIvNoticeToggle = mHeaderView?.findViewById<ImageView>(R.id.iv_notice_toggle)
        mLlNoticeContent = mHeaderView?.findViewById<TextView>(R.id.tv_notice_content)
        // The adapter shows the header above the rows, and switchEmptyStatus hides it when there
        // is no data.
        mAdapter.setHeaderView(mHeaderView)
    }

    override fun initViewModelCallBack() {
        mModel.mGroupList.observe(this) { data ->
            mAdapter.setNewData(data)
            // A null list counts as empty, just like an empty one, so the empty view shows and the
            // header hides.
            switchEmptyStatus(data.isNullOrEmpty())
        }
        mModel.mTotalProgress.observe(this) { pair ->
            val progressCount = pair?.first ?: 0
            val totalCount = pair?.second ?: 0
            binding.tvProgressCount.text = progressCount.toString()
            binding.tvTotalCount.text = totalCount.toString()
            // Guarding on totalCount avoids dividing by zero. For example, 3 of 8 gives 300/8 =
            // 37.5, which truncates to 37.
            val percent = if (totalCount > 0) {
                (progressCount * 100f / totalCount).toInt()
            } else 0
            // Progress above the total is capped. For example, 9 of 8 gives 112, which is shown as
            // 100%.
            val capPercent = if (percent > 100) 100 else percent
            binding.tvProgressPercent.text = "$capPercent%"
            binding.pbProgress.progress = capPercent
        }
        // The label follows the same synced.safe() test that the bottom click uses, so the text
        // and the action match.
        mModel.mSynced.observe(this) { synced ->
            binding.btnBottom.setButtonText(
                getString(
                    if (synced.safe()) R.string.check_require_save
                    else R.string.check_require_sync
                )
            )
        }
    }

    override fun initData() {
        mModel.initData(intent.getStringExtra("planId"), intent.getStringExtra("taskId"))
        // The progress dialog opens before the request and closes only in its callback. Here the
        // second argument is false, while the bottom button passes true.
        ProgressDialogUtils.showProgress(mContext)
        mModel.requestClassify(this, false) {
            ProgressDialogUtils.cancelProgress()
        }
    }

    override fun initListener() {
        // Toggles the notice content and rotates the arrow accordingly
        mNoticeHeadView?.clickWithTrigger {
            // The notice expands whenever its content is not visible. If the content view is
            // missing, the toggle only turns the arrow.
            val expand = mLlNoticeContent == null || mLlNoticeContent?.visibility != View.VISIBLE
            mLlNoticeContent?.visibility = if (expand) View.VISIBLE else View.GONE
            mIvNoticeToggle?.rotation = if (expand) 90f else 0f
        }
        mAdapter.setOnSubItemClickListener { item: CheckRequireClassifyBean ->
            val intent = Intent(mContext, CheckRequireItemActivity::class.java)
            // The item screen gets the plan and task from the view model, plus the tapped item's
            // second category.
            intent.putExtra("planId", mModel.planId)
            intent.putExtra("taskId", mModel.taskId)
            intent.putExtra("secondCategoryId", item.secondCategoryId)
            intent.putExtra("secondCategoryName", item.secondCategoryName)
            UIHelper.jumpForResult(this, intent, REQUEST_OF_ITEM)
        }
        binding.btnBottom.setButtonClickListener {
            // Once synced, the button closes the screen. Otherwise it runs requestClassify again
            // with true, behind a progress dialog.
            if (mModel.mSynced.value.safe()) {
                UIHelper.finish(this)
            } else {
                ProgressDialogUtils.showProgress(mContext)
                mModel.requestClassify(this@CheckRequireListActivity, true) {
                    ProgressDialogUtils.cancelProgress()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OF_ITEM) {
            // Missing data or a missing extra gives 0, which means no update.
            val secondCategoryId = data?.getIntExtra("secondCategoryId", 0) ?: 0
            if (secondCategoryId != 0) {
                val finishedCount = data?.getIntExtra("finishedCount", 0) ?: 0
                val totalCount = data?.getIntExtra("totalCount", 0) ?: 0
                mModel.updateClassifyEntry(secondCategoryId, finishedCount, totalCount)
                // The view model is updated before the adapter is notified, so the row redraws
                // with the new counts.
                mAdapter.notifyClassifyChanged(secondCategoryId)
            }
        }
    }

    private fun switchEmptyStatus(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mHeaderView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
