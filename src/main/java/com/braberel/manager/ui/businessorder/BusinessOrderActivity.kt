/*
 * Business order screen that adds one list fragment per order permission the user holds: 授权订单
 * first, then 我的订单. With no permission it shows the permission layout. With one, that fragment
 * goes straight into fl_content. With two, the fragments become tabs bound to a ViewPager.
 * Activity results are sent on to every fragment.
 */
package com.braberel.manager.ui.businessorder

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.util.SpecificPermissionManager
import com.braberel.manager.databinding.ActivityBusinessOrderBinding
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.ViewUtils

/**
 * 商家订单
 */
class BusinessOrderActivity : BaseBindingActivity<ActivityBusinessOrderBinding>() {

    /**
     * Filled in the same order as titleList, so tab positions match the titles.
     */
    private val mFragmentList: ArrayList<Fragment> by lazy { arrayListOf<Fragment>() }

    override fun getLayoutId() = R.layout.activity_business_order

    override fun initView() {
        val titleList = arrayListOf<String>()
        // May be null when started through start(context); it is passed unchanged to each
        // fragment.
        val caseStatus = intent.getStringExtra(DATA_CASE_STATUS)
        // Defaults to 0; it is used only when both tabs are shown.
        val index = intent.getIntExtra(DATA_INDEX, 0)
        if (SpecificPermissionManager.hasBusinessOrderPermission()) {
            titleList.add("授权订单")
            // false builds the 授权订单 list, while true below builds 我的订单.
            mFragmentList.add(BusinessOrderFragment.createFragment(false, caseStatus))
        }
        if (SpecificPermissionManager.hasMyBusinessOrderPermission()) {
            titleList.add("我的订单")
            mFragmentList.add(BusinessOrderFragment.createFragment(true, caseStatus))
        }
        // Two permission checks allow at most two fragments, so the size is 0, 1 or 2.
        when (mFragmentList.size) {
            0 -> {
                binding.flContent.visibility = View.GONE
                binding.permissionLayout.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
            }
            1 -> {
                binding.flContent.visibility = View.VISIBLE
                binding.permissionLayout.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                // The check keeps the single fragment from being added to fl_content a second
                // time.
                if (mFragmentList.first().isAdded.not()) {
                    supportFragmentManager.beginTransaction().add(R.id.fl_content, mFragmentList.first()).commit()
                }

            }
            2 -> {
                binding.flContent.visibility = View.GONE
                binding.permissionLayout.visibility = View.GONE
                binding.tabLayout.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                ViewUtils.tabsBindPager(binding.tabLayout, titleList, binding.viewPager, mFragmentList, supportFragmentManager, DisplayUtil.dip2px(mContext, 30.0f))
                // Out-of-range values are ignored: index 1 opens 我的订单, while index 5 leaves the
                // pager on its first page.
                if (index in 0 until mFragmentList.size) {
                    binding.viewPager.currentItem = index
                }
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment in the list receives every result, whatever its requestCode.
        mFragmentList.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val DATA_INDEX = "index"
        private const val DATA_CASE_STATUS = "case_status"

        /**
         * Opens on the first tab with no case status filter.
         */
        fun start(context: Context) {
            start(context, 0, null)
        }

        fun start(context: Context, index: Int, caseStatus: String?) {
            UIHelper.jump(context, Intent(context, BusinessOrderActivity::class.java).apply {
                putExtra(DATA_CASE_STATUS, caseStatus)
                putExtra(DATA_INDEX, index)
            })
        }
    }
}
