/*
 * Gives a view pager its fragments and tab titles. setData replaces both lists together and then
 * calls notifyDataSetChanged so the pager reads the new count. getItem and getPageTitle use the
 * same position in both lists, so the lists must be the same length; a shorter title list throws
 * when a title is requested for a missing position.
 */
package com.braberel.manager.ui.devicewarning.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.braberel.manager.app.BaseFragment

class EarlyWarnPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTabList[position]
    }

    private val mTabList = mutableListOf<String>()
    private val mFragmentList = mutableListOf<Fragment>()

    @Suppress("UNCHECKED_CAST")
    fun setData(fragmentList: List<BaseFragment>, tabList: List<String>) {
        // Clearing first means each call replaces the pages rather than appending to them.
        mFragmentList.clear()
        mFragmentList.addAll(fragmentList as Collection<Fragment>)

        mTabList.clear()
        mTabList.addAll(tabList)
        notifyDataSetChanged()
    }
}
