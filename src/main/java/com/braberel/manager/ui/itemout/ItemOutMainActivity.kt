/*
 * Hosts the item-out list fragment under a titled screen whose right bar button opens the search
 * screen. The register button opens the register screen for a result. When that screen returns
 * RESULT_OK, the embedded list fragment is refreshed and reloads from page one.
 */
package com.braberel.manager.ui.itemout

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.uitls.UIHelper
import kotlinx.android.synthetic.main.item_out_activity_main.*

class ItemOutMainActivity: BaseTitleLoadViewActivity() {

    companion object {
        /**
         * Matches the register screen's result in onActivityResult, whatever its name says.
         */
        private const val REQUEST_CODE_SCAN_QRCODE = 1

        fun start(context: Context) {
            UIHelper.jump(context, ItemOutMainActivity::class.java)
        }
    }

    override fun getLayoutResId() = R.layout.item_out_activity_main

    override fun getTitleString(): String = getString(R.string.item_out_main_title)

    override fun getBarRightResId() = R.drawable.search_icon

    override fun barRightOnclick() = UIHelper.jump(this, ItemOutSearchActivity::class.java)

    override fun setContent() {
        registerButton.setButtonClickListener { UIHelper.jumpForResult(this, ItemOutRegisterActivity::class.java, REQUEST_CODE_SCAN_QRCODE) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SCAN_QRCODE && resultCode == Activity.RESULT_OK) {
            // The fragment is found by its layout id; the safe call skips a missing fragment, and
            // refresh runs only while it is visible.
            val itemOutListFragment = supportFragmentManager.findFragmentById(R.id.item_out_fragment) as ItemOutListFragment?
            if (itemOutListFragment?.isVisible == true) itemOutListFragment.refresh()
        }
    }

}
