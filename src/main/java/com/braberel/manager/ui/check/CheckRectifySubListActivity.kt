/*
 * Shows a task's check items split across two view-pager pages with a tab strip: page 0 holds
 * pending items and page 1 holds handled ones, and both pages are built from the task id in the
 * intent. The filter button opens a dialog for whichever page is showing. The activity is the
 * listener for both dialogs, so confirm() reads the chosen filters and passes them to that page's
 * fragment through refreshData. When a partition is picked, the result comes back through
 * onActivityResult and goes to the pending-page dialog.
 */
package com.braberel.manager.ui.check

import android.content.Intent
import androidx.fragment.app.Fragment
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityCheckRectifySubListBinding
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.check.adapter.CheckRectifyPageAdapter
import com.braberel.manager.ui.check.bean.CheckPartitionBean
import com.braberel.manager.ui.check.dialog.FilterCheckRectifyDialog
import com.braberel.manager.ui.check.fragment.CheckRectifyFragment
import com.braberel.manager.ui.check.fragment.CheckUnRectifyFragment
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.safe

/**
 * 查看检查项
 */
class CheckRectifySubListActivity : BaseBindingActivity<ActivityCheckRectifySubListBinding>(), FilterDialogConfirmListener {

    /**
     * Created on first use in initView; pages are positional, and confirm() casts getItem(0) and
     * getItem(1) to the pending and handled fragment types.
     */
    private val mPageAdapter: CheckRectifyPageAdapter by lazy { CheckRectifyPageAdapter(supportFragmentManager) }
    private var mTaskId: String? = null

    //过滤
    var filterUnDealDialog: FilterCheckRectifyDialog? = null
    /**
     * Each dialog is built on the first filter tap for its page and then kept, so its selections
     * remain when it is reopened.
     */
    var filterDealDialog: FilterCheckRectifyDialog? = null
    /**
     * The same key adds the status section and reads the chosen option back in confirm(), so both
     * uses must match.
     */
    private val FILTER_SECTION_STATUS_TYPE_RESULT = "状态"
    private var mStatus = "" //2:已整改 3:不作处理
    private var mDealWay: Int? = null

    override fun initView() {
        mTaskId = intent.getStringExtra("taskId").safe()
        // getIntExtra falls back to 0 when the extra is absent, so mDealWay is always set here.
        mDealWay = intent.getIntExtra("dealWay", 0).safe()
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.look_check_item)
        toolbar.back()
        binding.vpList.adapter = mPageAdapter
        binding.slTab.setViewPager(binding.vpList)
        // The order here must match the titles below, because the adapter pairs fragments with
        // titles by position.
        val fragments = mutableListOf<Fragment>(CheckUnRectifyFragment.getInstance(mTaskId, mDealWay),
                CheckRectifyFragment.getInstance(mTaskId))
        val titles = mutableListOf<String>("待处理", "已处理")
        mPageAdapter.setData(fragments, titles)
        // The tab strip was attached before the adapter had pages, so it is told to rebuild its
        // tabs from the new data.
        binding.slTab.notifyDataSetChanged()
    }

    override fun initListener() {
        binding.btnFilter.setButtonClickListener {
            // Page 0 is the pending page and uses the pending dialog; any other page uses the
            // handled dialog.
            if (binding.vpList.currentItem == 0) {
                if (filterUnDealDialog == null) setupUnDealFilterDialog()
                filterUnDealDialog?.show()
            } else {
                if (filterDealDialog == null) setupDealFilterDialog()
                filterDealDialog?.show()
            }
        }
    }

    private fun setupUnDealFilterDialog() {
        filterUnDealDialog = FilterCheckRectifyDialog(mContext, mTaskId, true, this).apply {
            // The pending dialog's status section has no options, while the handled dialog's
            // section gets two.
            addSection(FILTER_SECTION_STATUS_TYPE_RESULT, ArrayList())
        }
    }

    private fun setupDealFilterDialog() {
        filterDealDialog = FilterCheckRectifyDialog(mContext, mTaskId, false, this)
        val menus = ArrayList<MenuTypeBean>()
        // The second argument of each MenuTypeBean is the status code, which confirm() reads back
        // through getOptionFor.
        menus.add(MenuTypeBean("已整改", "2"))
        menus.add(MenuTypeBean("不作处理", "3"))
        filterDealDialog?.addSection(FILTER_SECTION_STATUS_TYPE_RESULT, menus)
    }

    /**
     * Branches on the visible page rather than on the dialog that fired, so the dialog being
     * confirmed is assumed to belong to that page.
     */
    override fun confirm() {
        if (binding.vpList.currentItem == 0) {
            val firstNameSs = filterUnDealDialog?.firstCategoryName.safe()
            val firstCodeSs = filterUnDealDialog?.firstCategoryId.safe()
            val secondNameSs = filterUnDealDialog?.secondCategoryName.safe()
            val secondCodeSs = filterUnDealDialog?.secondCategoryId.safe()
            val houseSs = filterUnDealDialog?.address ?: ""
            val staffSs = filterUnDealDialog?.desc ?: ""
            // A missing dialog or partition leads to an empty partition id being passed to
            // refreshData.
            val last: CheckPartitionBean? = if (filterUnDealDialog == null) null else filterUnDealDialog?.partitionBean
            (mPageAdapter.getItem(0) as CheckUnRectifyFragment?)?.refreshData(firstCodeSs, firstNameSs, secondCodeSs, secondNameSs, houseSs, staffSs, last?.id ?: "")
        } else {
            mStatus = filterDealDialog?.getOptionFor(FILTER_SECTION_STATUS_TYPE_RESULT).safe()
            val firstCodeSs = filterDealDialog?.firstCategoryId.safe()
            val secondCodeSs = filterDealDialog?.secondCategoryId.safe()
            (mPageAdapter.getItem(1) as CheckRectifyFragment?)?.refreshData(mStatus, firstCodeSs, secondCodeSs)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Partition picks are forwarded only while the pending page is shown, because only the
            // pending dialog handles them.
            if (requestCode == FilterCheckRectifyDialog.REQUEST_SELECT_PARTITION && binding.vpList.currentItem == 0) {
                filterUnDealDialog?.handlePartitionResult(data)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_check_rectify_sub_list

}
