/*
 * Shows the vehicle search result as two tabbed pages, each a VehicleManagementVehicleListFragment
 * created with different flags and handed the keyword under keyWord. The pages sit in a ViewPager
 * whose titles come from a string array, with the tab strip bound to that pager. The fragment is
 * made through getInstance, which stores the keyword in its arguments for setContent to read.
 */
package com.braberel.manager.ui.search.fragments

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.query.VehicleManagementVehicleListFragment
import kotlinx.android.synthetic.main.fragment_search_car.*

class SearchCarFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_search_car

    override fun setContent() {
        // Null when the fragment was created without getInstance; it is passed to both pages as
        // is.
        val keyword = arguments?.getString(EXTRA_KEYWORD)
        // Must hold at least two entries, since getPageTitle indexes it by page position.
        val titles = resources.getStringArray(R.array.vehicle_management_tab_titles)
        val fragments = arrayListOf<Fragment>()
        fragments.add(VehicleManagementVehicleListFragment.getInstance(true, true).apply {
            search("keyWord", keyword)
        })
        fragments.add(VehicleManagementVehicleListFragment.getInstance(false, true).apply {
            search("keyWord", keyword)
        })
        view_pager.adapter = MyPagerAdapter(childFragmentManager, fragments, titles)
        tab_layout.setViewPager(view_pager)
    }
    inner class MyPagerAdapter(private val fragmentManager: FragmentManager, private val fragments: List<Fragment>,
                               private val titles: Array<String>) : FragmentPagerAdapter(fragmentManager) {
        override fun getItem(position: Int) = fragments[position]

        override fun getCount() = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        // Pages are kept instead of being destroyed
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed whenever the adapter is
         * notified, so it rebuilds them.
         */
        override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE
    }
    companion object {
        private const val EXTRA_KEYWORD = "keyword"

        fun getInstance(keyword: String): SearchCarFragment {
            val fragment = SearchCarFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_KEYWORD, keyword)
            }
            return fragment
        }
    }

}
