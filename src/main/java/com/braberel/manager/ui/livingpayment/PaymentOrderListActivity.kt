/*
 * Shows two order lists as fragments in a ViewPager with a SlidingTabLayout, and gives each tab
 * its own search bar. When the page changes, switchTab shows only the search container for that
 * page. Each search view's editor action gives its condition list to the matching fragment and
 * refreshes it. Activity results go to the search view of the tab that is selected at that moment.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.conditionInputView.ConditionInputView
import com.braberel.manager.view.conditionInputView.ConditionPopBean

class PaymentOrderListActivity : BaseTitleLoadViewActivity() {
    /**
     * Kept so the search listeners can push conditions into each fragment and refresh it. These
     * are null until setContent assigns them, which is why every use goes through ?.run.
     */
    private var tab1: LivingPaymentOrderListFragment? = null
    private var tab2: TempPaymentOrderListFragment? = null

    companion object {
        fun start(context: Context) {
            val jumpIntent = Intent(context, PaymentOrderListActivity::class.java)
            UIHelper.jump(context, jumpIntent)
        }
    }

    override fun getTitleString(): String {
        return getString(R.string.living_order_list)
    }

    override fun setContent() {
        // Titles pair with fragmentList by index, so title 0 labels tab1 and title 1 labels tab2;
        // reordering one without the other mislabels the tabs.
        val tabs = arrayOf(getString(R.string.living_order_tab_life), getString(R.string.living_order_tab_temp))
        tab1 = LivingPaymentOrderListFragment.getInstance(false)
        tab2 = TempPaymentOrderListFragment.getInstance(false)
        val fragmentList = arrayListOf<Fragment?>()
        fragmentList.add(tab1)
        fragmentList.add(tab2)
        findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.view_pager),
            tabs, this, fragmentList)
        // Only onPageSelected matters here, because it keeps the visible search bar in step with
        // the page.
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                switchTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        initSearch(findViewById(R.id.searchView1))
        initSearch(findViewById(R.id.searchView2))
        // The page listener only reports later page changes, so the starting page's search bar is
        // set here directly.
        switchTab(0)
    }

    /**
     * Any position other than 0 or 1 leaves both search containers as they were.
     */
    private fun switchTab(position: Int) {
        if (position == 0) {
            findViewById<RelativeLayout>(R.id.tab1Search).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.tab2Search).visibility = View.GONE
        } else if (position == 1) {
            findViewById<RelativeLayout>(R.id.tab1Search).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.tab2Search).visibility = View.VISIBLE
        }
    }

    /**
     * Both search views get the same two conditions. The same conditionArray instance is later
     * handed to the fragment along with the view.
     */
    private fun initSearch(searchView: ConditionInputView) {
        val conditionArray = arrayListOf<ConditionPopBean>()
        conditionArray.add(ConditionPopBean("订单号", 1, "请输入订单号"))
        conditionArray.add(ConditionPopBean("房号", 3, "请选择查询住址"))
        searchView.setConditionItems(conditionArray)
        searchView.setOnEditorListener {
            // One lambda body serves both views, so the target fragment is chosen by the view's
            // id. An id matching neither still closes the keyboard.
            when (searchView.id) {
                R.id.searchView1 -> {
                    tab1?.run {
                        setSearchView(searchView, conditionArray)
                        refresh()
                    }
                }
                R.id.searchView2 -> {
                    tab2?.run {
                        setSearchView(searchView, conditionArray)
                        refresh()
                    }
                }
            }
            closeKeyboard()
        }
        searchView.isNeedCommunityName(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is routed by the tab selected now, not by which view launched the request.
        // For example, index 1 sends it to searchView2.
        val index = findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab
        if (index == 0) {
            findViewById<ConditionInputView>(R.id.searchView1).setActivityResult(requestCode, resultCode, data)
        } else if (index == 1) {
            findViewById<ConditionInputView>(R.id.searchView2).setActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_payment_order_list
    }
}
