/*
 * Shows two tabbed warning lists, one built from DeviceWarnListFragment and one from
 * PersonWarnListFragment, in a pager linked to a tab strip. onCreate sets the layout first, then
 * the toolbar, then the pages. When the user has the party-warning permission, a floating view is
 * added that opens a web page. The same permission check in onDestroy removes that view again.
 */
package com.braberel.manager.ui.devicewarning

import android.content.Intent
import android.os.Bundle
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.util.SpecificPermissionManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.devicewarning.adapter.EarlyWarnPageAdapter
import com.braberel.manager.uitls.FloatViewUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import kotlinx.android.synthetic.main.device_warning_activity_list.*

class DeviceWarningListActivity : BaseActivity() {

    // Built on supportFragmentManager, so the activity hosts both page fragments; lazy keeps it
    // unbuilt until initView uses it.
    private val mPageAdapter by lazy {
        EarlyWarnPageAdapter(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.device_warning_activity_list)
        initHeader()
        initView()
    }

    private fun initHeader() {
        Toolbar.create(this).apply {
            setTitle(R.string.device_warning_list_title)
            back()
        }
    }

    private fun initView() {
        vp_list.adapter = mPageAdapter
        // The fragment list and the title list pair up by index, so the first title goes to the
        // first page, and their order sets the tab order.
        mPageAdapter.setData(mutableListOf<BaseFragment>(DeviceWarnListFragment(), PersonWarnListFragment()), mutableListOf("设备预警","人员预警"))
        // Bound after the adapter has its data, so the tab strip sees both pages and their titles.
        sl_tab.setViewPager(vp_list)

        // Tapping the floating view opens SSWebView, with the URL from ApiEnvManager passed under
        // the "h5Url" extra.
        if (SpecificPermissionManager.hasPartyWarningPermission()) {
            FloatViewUtils.createThirdWarningView(this) {
                val intent = Intent(mContext, SSWebView::class.java).apply {
                    putExtra("h5Url", ApiEnvManager.thirdDeviceWarningUrl())
                }
                UIHelper.jump(mContext, intent)
            }
        }
    }


    override fun onDestroy() {
        // Uses the same permission check as creation and dismisses by tag before super.onDestroy,
        // so the floating view goes away with this screen.
        if (SpecificPermissionManager.hasPartyWarningPermission()) {
            FloatViewUtils.dismissFloatView("thirdWarnTag", true)
        }
        super.onDestroy()
    }

}
