/*
 * Feeds a fixed list of fragments to a ViewPager by position;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed while the others stay at
 * most started.
 */
package com.braberel.manager.ui.home.workbench.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class WorkbenchPageAdapter(
    val fragmentList: List<Fragment>,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        // 获取item的数据
        return fragmentList[position]
    }
}
