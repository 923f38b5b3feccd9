/*
 * Hosts three ItemBorrowingListFragment tabs for statuses "0", "1" and "2", plus the buttons that
 * start a search, a scan or a lending. The scan and lending screens are opened for a result. Any
 * OK result becomes a status-less ItemBorrowingRefreshListEvent on RxBus, which passes the filter
 * of every tab.
 */
package com.braberel.manager.ui.itemborrowing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.itemborrowing.utils.ItemBorrowingRefreshListEvent
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.UIHelper
import kotlinx.android.synthetic.main.item_borrowing_activity_main.*
import kotlin.jvm.JvmStatic

class ItemBorrowingMainActivity : BaseTitleLoadViewActivity() {

    companion object {
        private const val REQUEST_CODE_SCAN_QRCODE = 1
        private const val REQUEST_CODE_LEND_TO_OTHERS = 2

        @JvmStatic
        fun start(context: Context) {
            UIHelper.jump(context, ItemBorrowingMainActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int = R.layout.item_borrowing_activity_main

    override fun getTitleString(): String = getString(R.string.item_borrowing_main_title)

    override fun getBarRightResId(): Int = R.drawable.search_icon

    override fun barRightOnclick() {
        // The tab index is sent as the status. The fragments are created in status order, so index
        // 2 gives "2", the status of that tab's list.
        ItemBorrowingSearchActivity.start(this, tabLayout.currentTab.toString())
    }

    override fun setContent() {
        // The fragment order must match the order of the tab names array, and the index-to-status
        // mapping in barRightOnclick relies on it too.
        tabLayout.setViewPager(
            viewPager,
            resources.getStringArray(R.array.item_borrowing_main_tab_names),
            this,
            arrayListOf<Fragment>(
                ItemBorrowingListFragment.newInstance("0"),
                ItemBorrowingListFragment.newInstance("1"),
                ItemBorrowingListFragment.newInstance("2")
            )
        )
        // Opens on the second tab, the list for status "1".
        tabLayout.setCurrentTab(1, false)

        bottom_btn.setLeftButtonClickListener { lendToOwners() }
        bottom_btn.setRightButtonClickListener { lendToOthers() }
    }

    private fun lendToOwners() {
        ItemBorrowingScanIdQrcodeActivity.startForResult(this, REQUEST_CODE_SCAN_QRCODE)
    }

    private fun lendToOthers() {
        ItemBorrowingLendActivity.startForResult(this, true, requestCode = REQUEST_CODE_LEND_TO_OTHERS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so an OK result from the scan screen or the lending screen
        // leads to the same broadcast.
        if (resultCode != Activity.RESULT_OK) return
        // The event carries no status, so every list reloads: a lending, a hand-out or a return
        // started from a list moves an order between them.
        RxBus.getInstance().send(ItemBorrowingRefreshListEvent())
    }

}
