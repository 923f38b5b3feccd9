/*
 * Hosts five tabs of MaintOrderMineSubFragment in a ViewPager, whose titles are later replaced
 * from the activity-scoped MaintOrderViewModel. The first onResume starts the initial refresh.
 * After that, refreshes come from MaintOrderRefreshEvent on EventBus: a network reload, or a bump
 * of refreshStatus that the observer turns into a getDataCount call.
 */
package com.braberel.manager.ui.maintorder

import androidx.lifecycle.ViewModelProvider
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.databinding.FragmentMaintOrderMineBinding
import com.braberel.manager.ui.maintorder.adapter.MaintOrderPagerAdapter
import com.braberel.manager.ui.maintorder.event.MaintOrderRefreshEvent
import com.braberel.manager.ui.maintorder.model.MaintOrderViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MaintOrderMineFragment : BaseBindingFragment<FragmentMaintOrderMineBinding>() {
    private var pagerAdapter: MaintOrderPagerAdapter? = null

    /**
     * Scoped to the activity, so every request for MaintOrderViewModel within that activity
     * returns this same instance.
     */
    private val model: MaintOrderViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MaintOrderViewModel::class.java)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        val titleList = listOf(
            "全部",
            "待处理(0)",
            "处理中(0)",
            "已完成(0)",
            "已关闭(0)"
        )
        // Matched to titleList by position; note the arguments skip 1.
        val subFragmentList = listOf(
            MaintOrderMineSubFragment.getInstance(0),
            MaintOrderMineSubFragment.getInstance(2),
            MaintOrderMineSubFragment.getInstance(3),
            MaintOrderMineSubFragment.getInstance(4),
            MaintOrderMineSubFragment.getInstance(5),
        )
        pagerAdapter = MaintOrderPagerAdapter(
            childFragmentManager,
            subFragmentList,
            titleList
        )
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun initViewModelCallBack() {
        model.titleList.observe(this) {
            // Swaps the "(0)" placeholder titles for those the model publishes.
            pagerAdapter?.setPageTitle(it)
        }

        // Any value posted to refreshStatus, true or false, triggers a recount.
        model.refreshStatus.observe(this) {
            model.getDataCount()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_maint_order_mine
    }

    private var isFirst: Boolean = true
    override fun onResume() {
        super.onResume()
        // Only the first resume loads data; later resumes rely on refresh events.
        if (isFirst) {
            isFirst = false
            model.refreshData(requireContext(), true)
        }
    }


    override fun onDestroyView() {
        // Paired with the register call in initView, so the bus drops this fragment once its view
        // is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: MaintOrderRefreshEvent) {
        // A true event reloads from the network; a false one only recounts through the
        // refreshStatus observer.
        if (event.loadingNet) {
            model.refreshData(requireContext(), false)
        } else {
            model.refreshStatus.postValue(true)
        }
    }
}
