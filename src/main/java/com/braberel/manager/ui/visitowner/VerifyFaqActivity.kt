/*
 * Shows an operation guide ("操作指引") screen with two tabs, update notes and common questions, each
 * backed by its own fragment, under a toolbar whose back action is set in initListener.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityVerifyFaqLayoutBinding
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.view.ViewUtils
import com.braberel.manager.widget.Toolbar

class VerifyFaqActivity :BaseBindingActivity<ActivityVerifyFaqLayoutBinding>() {
    /**
     * Created lazily on first access, bound to this activity.
     */
    private val mToolbar: Toolbar by lazy { Toolbar.create(this@VerifyFaqActivity) }

    override fun initView() {
        mToolbar.setTitle("操作指引")
        val tabInfo = listOf("更新说明", "常见问题")
        val fragments = listOf(VerifyGuideFragment(), VerifyFaqFragment())
        // Titles and fragments are matched by list position, so both lists must keep the same
        // order and length; the last argument is 30 dp converted to pixels.
        ViewUtils.tabsBindPager(binding.tabsClassify, tabInfo, binding.vpClassify,fragments, supportFragmentManager, DisplayUtil.dip2px(mContext,30f))
    }

    override fun initListener() {
        mToolbar.back()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_faq_layout
    }

}
