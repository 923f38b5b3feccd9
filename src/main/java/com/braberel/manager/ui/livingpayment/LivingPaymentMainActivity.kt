/*
 * Payment home screen that hosts either a single fragment or two tabs. initView always adds
 * LivingPaymentMainFragment. With payment-remind permission it also adds
 * PaymentCallManagerFragment and shows the tab bar and pager; without it, the first fragment is
 * placed in fl_content. The list order is relied on everywhere: index 0 is the main fragment and
 * index 1 is the call manager. An intent with isTempPayment, at creation or through onNewIntent,
 * makes the main fragment reselect its address, and onActivityResult forwards OK results to the
 * visible fragment.
 */
package com.braberel.manager.ui.livingpayment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.util.SpecificPermissionManager
import com.braberel.manager.databinding.ActivityLivingPaymentMainLayoutBinding
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.view.ViewUtils
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger

/**
 * 缴费首页
 */

class LivingPaymentMainActivity : BaseBindingActivity<ActivityLivingPaymentMainLayoutBinding>() {
    override fun getLayoutId() = R.layout.activity_living_payment_main_layout
    private val mToolbar: Toolbar by lazy { Toolbar.create(this) }
    /**
     * Index 0 is always the main fragment; index 1 exists only with payment-remind permission.
     */
    private val mFragmentList: ArrayList<Fragment> by lazy { arrayListOf<Fragment>() }
    override fun initView() {
        mToolbar.setTitle("收费助手")
        mToolbar.setRight("缴费记录")
        // Cleared so that running initView again does not add duplicate fragments.
        mFragmentList.clear()
        mFragmentList.add(LivingPaymentMainFragment())
        if (SpecificPermissionManager.hasPaymentRemindPermission()) {
            binding.vpClassify.visibility = View.VISIBLE
            binding.tabsClassify.visibility = View.VISIBLE
            binding.flContent.visibility = View.GONE
            mFragmentList.add(PaymentCallManagerFragment())
            // The titles must match the fragment order: tab 0 is the main fragment and tab 1 is
            // the call manager.
            val tilEs = listOf("缴费管理", "催缴管理")
            ViewUtils.tabsBindPager(
                binding.tabsClassify,
                tilEs,
                binding.vpClassify,
                mFragmentList,
                supportFragmentManager,
                DisplayUtil.dip2px(mContext, 30f)
            )
            // Out-of-range values such as -1 or 5 are ignored, leaving the pager on its first
            // page.
            val selectedIndex = intent.getIntExtra("selectedIndex", 0)
            if (selectedIndex in 0 until mFragmentList.size) {
                binding.vpClassify.currentItem = selectedIndex
            }
        } else {
            binding.flContent.visibility = View.VISIBLE
            binding.vpClassify.visibility = View.GONE
            binding.tabsClassify.visibility = View.GONE
            // Replaces the container content only when the fragment is not yet attached.
            if (!mFragmentList.first().isAdded) {
                supportFragmentManager.beginTransaction().replace(R.id.fl_content, mFragmentList.first()).commit()
            }
        }
        // Handled at first launch as well as in onNewIntent.
        isFromPaySuccess(intent)
    }

    override fun initListener() {
        mToolbar.back()
        mToolbar.right_text.clickWithTrigger {
            //点击缴费记录，跳转缴费记录列表页面
            PaymentOrderListActivity.start(mContext)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent) {
            isFromPaySuccess(intent)
        }
    }

    //从缴费成功跳转过来时，让首个Fragment重新选择地址
    private fun isFromPaySuccess(intent: Intent) {
        val isTempPayment = intent.getBooleanExtra("isTempPayment", false)
        // The size check guards first() against an empty list.
        if (isTempPayment && mFragmentList.size > 0) {
            // The cast relies on initView always putting LivingPaymentMainFragment at index 0.
            val firstFragment = mFragmentList.first() as LivingPaymentMainFragment?
            if (firstFragment == null || firstFragment.isAdded) {
                firstFragment?.selectAddress()
            } else {
                // A fragment that is not yet added has no view to act on, so the call waits for
                // its first ON_START and then removes the observer so it runs only once.
                firstFragment.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_START) {
                            source.lifecycle.removeObserver(this)
                            firstFragment.selectAddress()
                        }
                    }
                })
            }
        }
    }


    /**
     * 结果为RESULT_OK时，转发给当前显示的Fragment。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are not forwarded to any fragment.
        if (Activity.RESULT_OK == resultCode && mFragmentList.isNotEmpty()) {
            if (mFragmentList.size == 1) {
                mFragmentList[0].onActivityResult(requestCode, resultCode, data)
            } else {
                // Page 1 is the call manager; any other page, including page 0, goes to the main
                // fragment.
                if (binding.vpClassify.currentItem == 1) {
                    mFragmentList[1].onActivityResult(requestCode, resultCode, data)
                } else {
                    mFragmentList[0].onActivityResult(requestCode, resultCode, data)
                }
            }

        }
    }
}
