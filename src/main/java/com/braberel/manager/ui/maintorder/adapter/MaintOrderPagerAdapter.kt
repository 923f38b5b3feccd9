/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager. Only the currently shown
 * fragment is moved to the resumed state.
 */
package com.braberel.manager.ui.maintorder.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MaintOrderPagerAdapter(fragmentManager: FragmentManager, var fragmentList: List<Fragment>, var titles: List<String>) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The titles list must be at least as long as fragmentList, or this lookup throws for the
        // later pages.
        return titles[position]
    }

    fun setPageTitle(titleList: List<String>) {
        this.titles = titleList
        // Makes the pager refresh itself so the attached tabs can pick up the new titles.
        notifyDataSetChanged()
    }
}
