/*
 * Lets the user pick a project. It hosts the community list fragment and opens a search screen
 * from the toolbar's right button. Whether the choice comes from the list or from the search, it
 * ends in finishSuccess. That method broadcasts the choice on EventBus, returns it as this
 * activity's result, and closes the screen.
 */
package com.braberel.manager.ui.switchaddress

import android.app.Activity
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.switchaddress.util.SelectCommunityEvent
import com.braberel.manager.uitls.UIHelper
import org.greenrobot.eventbus.EventBus

/**
 * des:切换物业activity
 */

class SelectCommunityActivity : BaseTitleLoadViewActivity() {
    companion object {
        /**
         * Used to recognise the search screen's result in onActivityResult.
         */
        private const val REQUEST_CODE_SEARCH = 1
    }

    override fun barRightOnclick() {
        val intent: Intent = Intent(mContext, SelectCommunitySearchActivity::class.java)
        UIHelper.jumpForResult(mContext, intent, REQUEST_CODE_SEARCH)
    }

    override fun getBarRightResId(): Int = R.drawable.search_icon

    override fun getLayoutResId(): Int = R.layout.switch_address_activity

    override fun getTitleString(): String = "选择项目"

    override fun setContent() {
        val fragment: SelectCommunityListFragment = SelectCommunityListFragment.newInstance(false)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
    }

    /**
     * The choice reaches listeners twice: through the EventBus event and through the result extras
     * under "communityId" and "communityName".
     */
    fun finishSuccess(communityId: String, communityName: String) {
        EventBus.getDefault().post(SelectCommunityEvent().apply {
            this.communityId = communityId
            this.communityName = communityName
        })
        val data: Intent = Intent()
        data.putExtra("communityId", communityId)
        data.putExtra("communityName", communityName)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful search that returns data is passed on. It is read with the same keys
        // finishSuccess writes, so a search pick also closes this screen with the same result.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            val communityId: String = data.getStringExtra("communityId")
            val communityName: String = data.getStringExtra("communityName")
            finishSuccess(communityId, communityName)
        }
    }
}
