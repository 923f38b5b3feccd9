/*
 * Shows a search screen that hosts one of two address-list fragments and forwards each edit of the
 * search box to that fragment's search. The fragment is chosen by the login-type extra, which only
 * the companion start functions set. The screen ends with RESULT_OK when finishSuccess is called,
 * or with no result set when the user cancels.
 */
package com.braberel.manager.ui.switchaddress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.afterTextChanged
import kotlinx.android.synthetic.main.switch_address_activity_search.*

class SwitchAddressSearchActivity : BaseActivity() {
    companion object {
        private const val EXTRA_CURRENT_POSITION = "current_position"
        private const val EXTRA_LOGIN_TYPE = "login_type"
        private const val LOGIN_TYPE_GROUP = 1
        private const val LOGIN_TYPE_SUBSIDIARY = 2

        /**
         * Group mode also passes the position to preselect, which defaults to 0.
         */
        fun startForGroupResult(context: Context, currentPosition: Int = 0, requestCode: Int) {
            val intent = Intent(context, SwitchAddressSearchActivity::class.java)
            with(intent) {
                putExtra(EXTRA_CURRENT_POSITION, currentPosition)
                putExtra(EXTRA_LOGIN_TYPE, LOGIN_TYPE_GROUP)
            }
            UIHelper.jumpForResult(context, intent, requestCode)
        }

        /**
         * No position extra is sent, so the group branch, which is the only reader of that extra,
         * is never taken for this start.
         */
        fun startForSubsidiaryResult(context: Context, requestCode: Int) {
            val intent = Intent(context, SwitchAddressSearchActivity::class.java)
            intent.putExtra(EXTRA_LOGIN_TYPE, LOGIN_TYPE_SUBSIDIARY)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.switch_address_activity_search)
        setContent()
    }

    private fun setContent() {
        // If the extra is missing, the screen falls back to group mode.
        val loginType = intent.getIntExtra(EXTRA_LOGIN_TYPE, LOGIN_TYPE_GROUP)
        // 集团账号
        if (loginType == LOGIN_TYPE_GROUP) {
            val currentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0)
            // Reusing a fragment already in the container, such as one restored after recreation,
            // keeps a second copy from being stacked on top of it. If the cast fails, a new
            // search-mode instance is built.
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? SwitchAddressGroupFragment
                    ?: SwitchAddressGroupFragment.newInstance(true, currentPosition)
            // Only a freshly built fragment is added; a restored one is already attached.
            if (!fragment.isAdded) {
                supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .commit()
            }
            // 设置搜索框hint
            et_search.hint = getString(R.string.switch_address_group_search_hint)
            // Every text change is passed through, so the list filters as the user types.
            et_search.afterTextChanged {
                fragment.search(it)
            }
        } else {
            // 其他账号
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? SwitchAddressListFragment
                    ?: SwitchAddressListFragment.newInstance(isSearch = true, userType = loginType)
            if (!fragment.isAdded) {
                supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .commit()
            }
            // 设置搜索hint
            et_search.hint = getString(R.string.switch_address_subsidiary_search_hint)
            // Here userType is the raw login type, which is 2 for subsidiary starts.
            et_search.afterTextChanged {
                fragment.search(it)
            }
        }
        // Cancelling finishes without calling setResult, so the caller sees the default cancelled
        // result.
        tv_cancel.setOnClickListener { finish() }
    }

    // Setting RESULT_OK before finish lets the caller's onActivityResult receive it with the
    // request code passed at start.
    fun finishSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
