/*
 * Feeds a fixed list of fragments to a view pager, titling tabs by position as inspection
 * standards, record list and not-involved items.
 */
package com.braberel.manager.ui.supervise.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.braberel.manager.app.BaseFragment

class SuperviseDetailPageAdapter(fm: FragmentManager, var fragments: List<BaseFragment>) : FragmentPagerAdapter(fm) {

    private val mTabList = mutableListOf("检查标准","记录列表","不涉及项")
    override fun getCount() =  fragments.size

    override fun getItem(position: Int): Fragment =  fragments[position]

    /**
     * Titles exist only for positions 0 to 2, so any page past the third has no title.
     */
    override fun getPageTitle(position: Int): CharSequence? = mTabList[position]

}
