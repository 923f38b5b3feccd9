/*
 * Hosts SelectCommunityListFragment in search mode and passes each text change from et_search to
 * the fragment's search method. When the user picks an item, the fragment calls finishSuccess,
 * which returns RESULT_OK with the community's id and name.
 */
package com.braberel.manager.ui.switchaddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.belvabex.common.utils.afterTextChanged
import kotlinx.android.synthetic.main.switch_address_activity_search.*

class SelectCommunitySearchActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.switch_address_activity_search)
        setContent()

    }

    private fun setContent() {
        val fragment = SelectCommunityListFragment.newInstance(true)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment).commit()

        et_search.hint = getString(R.string.switch_address_subsidiary_search_hint)
        et_search.afterTextChanged {
            fragment.search(it)
        }
        tv_cancel.setOnClickListener {
            finish()
        }
    }

    fun finishSuccess(communityId: String,communityName:String) {
        // Callers read the result from the "communityId" and "communityName" extras.
        setResult(Activity.RESULT_OK, Intent().putExtra("communityId", communityId).putExtra("communityName", communityName))
        finish()
    }

}
