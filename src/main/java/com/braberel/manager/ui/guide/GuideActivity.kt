/*
 * Shows a three-page swipeable guide. start puts an optional target URL into the launching intent
 * under "targetUrl". initView reads it back and passes it to every page.
 */
package com.braberel.manager.ui.guide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.braberel.manager.R
import com.braberel.manager.adapter.SmartPagerAdapter
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityGuideLayoutBinding
import com.braberel.manager.uitls.UIHelper

/**
 * 引导页
 */
class GuideActivity : BaseBindingActivity<ActivityGuideLayoutBinding>() {

    companion object {
        fun start(context: Context, targetUrl: String?) {
            val intent = Intent(context, GuideActivity::class.java)
            intent.putExtra("targetUrl", targetUrl)
            UIHelper.jump(context, intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_guide_layout

    override fun initView() {
        val targetUrl = intent.getStringExtra("targetUrl")
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // Index 0..2 becomes fragment type i + 1, so the pages get types 1, 2 and 3 while their
        // titles are "0", "1" and "2".
        for (i in 0..2) {
            fragments.add(GuideFragment.getInstance(i + 1, targetUrl))
            titles.add(i.toString())
        }
        binding.viewpager.adapter = SmartPagerAdapter(supportFragmentManager, fragments, titles)
    }
}
