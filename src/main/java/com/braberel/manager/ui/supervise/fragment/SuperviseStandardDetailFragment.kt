/*
 * Builds the standards detail screen as a tabbed pager with three child pages. The supervise type
 * comes from this fragment's arguments and is forwarded to the first two pages. The pages are
 * handed to SuperviseDetailPageAdapter in a fixed order, and the tab strip is then linked to the
 * pager.
 */
package com.braberel.manager.ui.supervise.fragment

import android.os.Bundle
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.supervise.adapter.SuperviseDetailPageAdapter
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.fragment_supervise_detail.*

/**
 * 标准列表Fragment
 */
class SuperviseStandardDetailFragment : BaseFragment() {

    private lateinit var mPageAdapter: SuperviseDetailPageAdapter

    override fun getLayoutResId() = R.layout.fragment_supervise_detail

    override fun setContent() {
        val args = arguments
        // The "type" value is read only when the key exists, so a missing key yields null rather
        // than Bundle.getInt's default of 0.
        val type = args?.takeIf { it.containsKey("type") }?.getInt("type")
        val bundle = Bundle()
        // A null type goes through safe with SuperviseType.QUALITY.value as the fallback argument.
        bundle.putInt("type", type.safe(SuperviseType.QUALITY.value))

        val checkedFragment = CheckStandardFragment()
        // The same Bundle instance is attached to both CheckStandardFragment and
        // RecordListFragment.
        checkedFragment.arguments = bundle

        val recordFragment = RecordListFragment()
        recordFragment.arguments = bundle

        // UninvolvedFragment receives no arguments.
        val uninvolvedFragment = UninvolvedFragment()

        val fragmentList = mutableListOf<BaseFragment>().apply {
            add(checkedFragment)
            add(recordFragment)
            add(uninvolvedFragment)
        }

        mPageAdapter = SuperviseDetailPageAdapter(childFragmentManager, fragmentList)
        vp_list.adapter = mPageAdapter
        // setupWithViewPager builds the tabs from the adapter's pages, so the order of
        // fragmentList is also the tab order.
        tl_tab.setupWithViewPager(vp_list)
    }
}
