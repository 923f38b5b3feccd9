/*
 * Address-switching screen that picks its content from the stored user type. Type 100 gets
 * SwitchAddressGroupFragment, opened on a tab derived from the saved address. Any other type gets
 * SwitchAddressListFragment. The title bar's right icon opens the matching search screen. This
 * activity finishes with RESULT_OK when that search returns OK or when finishSuccess is called
 * directly.
 */
package com.braberel.manager.ui.switchaddress

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.UIHelper

class SwitchAddressActivity : BaseTitleLoadViewActivity() {
    companion object {
        private const val REQUEST_CODE_SEARCH = 1
        fun startForResult(context: Context, requestCode: Int) {
            UIHelper.jumpForResult(
                context,
                Intent(context, SwitchAddressActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * Overwritten in setContent, and a user type that does not parse as an int becomes 0.
     */
    private var loginType = 100
    /**
     * Only assigned when loginType is 100, which is the only branch of barRightOnclick that reads
     * it.
     */
    private lateinit var groupFragment: SwitchAddressGroupFragment


    override fun getLayoutResId(): Int {
        return R.layout.switch_address_activity
    }

    override fun getTitleString(): String {
        return getString(R.string.switch_address_title)
    }

    override fun getBarRightResId(): Int {
        return R.drawable.search_icon
    }

    override fun barRightOnclick() {
        BuriedPointUtils.onEvent(mContext, "workbench_address_change_search_click")
        if (loginType == 100) {
            // The group search receives the currently shown tab.
            SwitchAddressSearchActivity.startForGroupResult(
                this,
                groupFragment.currentTab,
                REQUEST_CODE_SEARCH
            )
        } else {
            SwitchAddressSearchActivity.startForSubsidiaryResult(this, REQUEST_CODE_SEARCH)
        }

    }

    override fun setContent() {
        val userType = LMManagerSharePref.getUserType()
        loginType = userType.toIntOrNull() ?: 0
//        切换用户的地址位置
        if (loginType == 100) {
            val address=SwitchAddressUtils.get()
            // Saved address type 1 opens tab 2, type 2 opens tab 1, and a null address or any
            // other type opens tab 0.
            val tabIndex=when(address?.type){
                1->2
                2->1
                else->0
            }
            groupFragment = SwitchAddressGroupFragment.newInstance(currentPosition = tabIndex)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, groupFragment)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    SwitchAddressListFragment.newInstance(userType = loginType)
                )
                .commit()
        }
    }

    fun finishSuccess() {
        // No extras are attached, only RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful search finishes this screen with RESULT_OK as well. Cancellation or other
        // request codes leave it open.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            finishSuccess()
        }
    }

}
