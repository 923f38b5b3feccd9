/*
 * Hosts a two-page ViewPager holding the order-hall and my-orders fragments, and keeps the two tab
 * views' selected states matching the current page. A tab click marks its tab and moves the pager.
 * A swipe reaches onPageSelected, which applies the same selection, so both routes end in the same
 * state.
 */
package com.braberel.manager.ui.maintorder

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityMaintOrderBinding
import com.braberel.manager.ui.maintorder.adapter.MaintOrderPagerAdapter
import com.braberel.manager.ui.maintorder.model.MaintOrderViewModel
import com.belvabex.common.utils.clickWithTrigger

class MaintOrderActivity : BaseBindingActivity<ActivityMaintOrderBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_maint_order
    }

    private val model: MaintOrderViewModel by lazy {
        ViewModelProvider(this).get(MaintOrderViewModel::class.java)
    }

    override fun initView() {
        model.initData(this)

        // Fragments and titles are paired by index. Positions 0 and 1 are the ones the tab
        // handlers and onPageSelected refer to.
        val fragments = listOf(MaintOrderHomeFragment(), MaintOrderMineFragment())
        val titles = listOf("抢单大厅", "我的工单")
        val adapter = MaintOrderPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.adapter = adapter

        // The pager starts on page 0, so the home tab is marked selected to match without waiting
        // for a page change.
        setHomeSelect()
    }

    override fun initListener() {
        binding.tvOrderHome.clickWithTrigger({
            setHomeSelect()

            // If the page actually changes, onPageSelected also fires and reapplies the same
            // selection.
            binding.viewPager.currentItem = 0
        })

        binding.tvOrderMine.clickWithTrigger({
            setMineSelect()
            binding.viewPager.currentItem = 1
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only positions 0 and 1 exist, and any other index would leave both tabs unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> setHomeSelect()
                    1 -> setMineSelect()
                }
            }
        })
    }

    /**
     * After either helper runs, exactly one of the two tabs is selected.
     */
    private fun setHomeSelect() {
        binding.tvOrderHome.isSelected = true
        binding.tvOrderMine.isSelected = false
    }

    private fun setMineSelect() {
        binding.tvOrderHome.isSelected = false
        binding.tvOrderMine.isSelected = true
    }

}
