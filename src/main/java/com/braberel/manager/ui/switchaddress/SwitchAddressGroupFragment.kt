/*
 * Shows three address list pages in a ViewPager under a tab strip, built with type codes 4, 2 and
 * 1, in browse or search mode as read from the arguments. In browse mode a checkable header stands
 * for the whole organization: tapping it clears the saved address and finishes the activity.
 * Picking an item unchecks the header and saves the item. In search mode the header is hidden and
 * each page change re-runs the last keyword. Create it with newInstance, because setContent must
 * run before search or onItemSelected can use the page list.
 */
package com.braberel.manager.ui.switchaddress

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.uitls.BuriedPointUtils
import kotlinx.android.synthetic.main.switch_address_fragment_group.*

class SwitchAddressGroupFragment: BaseFragment() {

    // Set from arguments; it also picks which activity type is cast when finishing.
    private var isSearch = false
    // Remembered so onPageSelected can replay it on the newly shown page.
    private var keyword: String = ""
    // Indexes match pager positions.
    private lateinit var fragments: List<SwitchAddressListFragment>

    override fun getLayoutResId(): Int = R.layout.switch_address_fragment_group

    val currentTab: Int
        get() = tab_layout.currentTab

    override fun setContent() {
        arguments?.getBoolean(EXTRA_IS_SEARCH)?.let {
            isSearch = it
        }
        if (isSearch) {
            ctv_group.gone()
            group_divider.gone()
        } else {
            ctv_group.text = LMManagerSharePref.getOrgName()
            // Starts checked only when no address is saved.
            ctv_group.isChecked = SwitchAddressUtils.get() == null
            ctv_group.setOnClickListener {
                ctv_group.isChecked = true
                // Only the visible page loses its selection.
                fragments[view_pager.currentItem].let {
                    it.removeSelection()
                    SwitchAddressUtils.clean()
                    (activity as SwitchAddressActivity).finishSuccess()
                }
            }
        }

        val titles = arrayOf("地区列表", "管理项目组", "项目列表")
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild them.
        view_pager.offscreenPageLimit = 2
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (isSearch) {
                    search(keyword)
                } else {
                    BuriedPointUtils.onEvent(mContext, "workbench_address_change_tab_click", mapOf("tabName" to titles[position]))
                }
            }
        })
        // The order must match titles: position 0 uses type 4, position 1 type 2 and position 2
        // type 1.
        fragments = arrayListOf(
            SwitchAddressListFragment.newInstance(4, isSearch),
            SwitchAddressListFragment.newInstance(2, isSearch),
            SwitchAddressListFragment.newInstance(1, isSearch)
        )
        view_pager.adapter = GroupViewPagerAdapter(childFragmentManager, fragments)
        tab_layout.setViewPager(view_pager, titles)
        // Falls back to the first tab when there are no arguments.
        tab_layout.currentTab = arguments?.getInt(EXTRA_CURRENT_POSITION) ?: 0
    }

    fun search(keyword: String) {
        this.keyword = keyword
        // Other pages are updated only when they are selected.
        fragments[view_pager.currentItem].search(keyword)
    }

    fun onItemSelected(type: Int, item: SwitchAddressItem) {
        ctv_group.isChecked = false
        // Builds the saved value from the item together with the page's type.
        SwitchAddressUtils.save(item.toCurrentSelectedAddress(type))
        if (isSearch) {
            (activity as SwitchAddressSearchActivity).finishSuccess()
        } else {
            (activity as SwitchAddressActivity).finishSuccess()
        }
    }

    companion object {

        private const val EXTRA_IS_SEARCH = "is_search"
        private const val EXTRA_CURRENT_POSITION = "current_position"
        /**
         * The defaults open in browse mode on the first tab.
         */
        fun newInstance(isSearch: Boolean=false, currentPosition: Int=0): SwitchAddressGroupFragment {
            return SwitchAddressGroupFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_IS_SEARCH, isSearch)
                    putInt(EXTRA_CURRENT_POSITION, currentPosition)
                }
            }
        }
    }

}
