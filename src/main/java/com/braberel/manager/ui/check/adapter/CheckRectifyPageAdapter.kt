/*
 * Supplies a ViewPager with a list of fragments and a matching list of tab titles, which setData
 * replaces together.
 */
package com.braberel.manager.ui.check.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CheckRectifyPageAdapter(fm: FragmentManager)//必须实现的父类构造器
    : FragmentPagerAdapter(fm) {//提供Fragment
    private val mFragmentList = mutableListOf<Fragment>()

    //提供标题
    private val mTabList = mutableListOf<String>()

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are looked up by the same position as the fragments, so tabList must have at
        // least as many entries as fragmentList.
        return mTabList[position]
    }

    //设置Fragment和标题
    fun setData(fragmentList: List<Fragment>, tabList: List<String>) {
        // Both lists are cleared and refilled before the pager is notified, so the count and
        // titles never mix old and new data.
        mFragmentList.clear()
        mFragmentList.addAll(fragmentList)
        mTabList.clear()
        mTabList.addAll(tabList)
        notifyDataSetChanged()
    }

    /**
     * This returns the backing list itself, which the next setData call will clear and refill.
     */
    fun getFragmentList(): List<Fragment> {
        return mFragmentList
    }

}
