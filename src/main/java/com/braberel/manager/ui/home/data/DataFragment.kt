/*
 * Shows a web page of data inside a WebView and links that page and the app through a JavaScript
 * bridge. setContent configures the WebView and registers handlers the page calls to set the
 * title, configure the right title button, open an employee's detail screen or jump to a native
 * module. It then loads the URL built by getCurrentUrl. The page's handler writes the right
 * button's state into currentRightButtonType, and a click reads it and calls back into the page.
 * Help content is fetched through DataViewModel on setup, resume and unhide, and is shown in
 * DataHelpDialog; a role switch event or reloadPage reloads the page with a freshly built URL.
 */
package com.braberel.manager.ui.home.data

import android.content.Intent
import android.os.Build
import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.home.data.bean.DataHelpBean
import com.braberel.manager.ui.home.data.model.DataViewModel
import com.braberel.manager.ui.home.tools.ToolsFragment
import com.braberel.manager.ui.inspection.InspectionManagementActivity
import com.braberel.manager.ui.maintain.ElevatorMaintMainActivity
import com.braberel.manager.ui.maintain.MaintMainActivity
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.patrol.PatrolMainActivity
import com.braberel.manager.ui.role.event.SwitchRoleEvent
import com.braberel.manager.ui.visitowner.VisitOwnerActivity
import com.braberel.manager.uitls.StatusBarUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.weight.uama_webview.BridgeWebChromeClient
import com.belvabex.weight.uama_webview.BridgeWebViewClient
import kotlinx.android.synthetic.main.home_fragment_data.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class DataFragment : BaseFragment() {

    /**
     * The first four names are handlers the page invokes; BRIDGE_H5_CHANGE_ORDER is the only one
     * the app calls into the page.
     */
    companion object {
        private const val BRIDGE_APP_SET_TITLE: String = "_app_set_title"
        private const val BRIDGE_APP_SET_RIGHT_BUTTON: String = "_app_set_right_button"
        private const val BRIDGE_APP_VIEW_EMPLOYEE_DETAIL: String = "_app_view_employee_detail"
        private const val BRIDGE_H5_GO_TO_MODULE: String = "_h5_go_to_module"
        private const val BRIDGE_H5_CHANGE_ORDER: String = "_h5_change_order"
    }

    /**
     * Set when a page load finishes and read by reloadPage, so reload requests are ignored until
     * the page has loaded once.
     */
    private var mPageIsLoadingFinish = false

    /**
     * Starts as RightButtonType.CIRCLE until the page sends a button type.
     */
    private var currentRightButtonType: String = "1"

    private val mModel: DataViewModel by lazy { DataViewModel() }

    override fun getLayoutResId() = R.layout.home_fragment_data

    override fun setContent() {
        // Paired with the unregister in onDestroyView, tying event delivery to the view's
        // lifetime.
        EventBus.getDefault().register(this)

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        tool_bar.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        // Back steps through the WebView's history rather than leaving the fragment, and does
        // nothing when there is no history.
        titleBar.setBackClickListener {
            if (webView != null && webView.canGoBack()) {
                webView?.goBack()
            }
        }
        titleBar.setRightTextClickListener {
            onTitleBarRightButtonClick()
        }
        // The right icon opens the help dialog; it is the button shown for the CIRCLE type.
        titleBar.setRightIconClickListener {
            showHelpInfo()
        }

        with(webView?.settings) {

            this?.allowFileAccess = true
            this?.domStorageEnabled = true
            // 2: no cache
            this?.cacheMode = 2
            this?.javaScriptEnabled = true
            this?.loadWithOverviewMode = true
            this?.setSupportZoom(true)
            this?.useWideViewPort = true
            // The page receives the WebView's default user agent with "@uama" appended.
            this?.userAgentString = this?.userAgentString + "@uama"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 1: never allow mixed content
                this?.mixedContentMode = 1
            }
        }

        webView?.setWebViewClient(BridgeWebViewClient(mContext, webView).apply {
            registWebClientListener(object : BridgeWebViewClient.WebClientListener {
                override fun pageLoadFinished() {
                    // Visibility is recomputed after every page load, so the back button appears
                    // only when there is history to go back to.
                    if (webView != null && webView.canGoBack()) {
                        titleBar.setBackBtnVisibility(View.VISIBLE)
                    } else {
                        titleBar.setBackBtnVisibility(View.GONE)
                    }
                    mPageIsLoadingFinish = true
                }

                override fun webviewImageClick(urls: MutableList<String>?, position: Int) {
                }

                override fun setLoadFail() {
                }
            })
        })


        webView?.webChromeClient = BridgeWebChromeClient(null)

        webView?.registerHandler(BRIDGE_APP_SET_TITLE) { data, _ ->
            titleBar?.setTitle(data)
        }

        // The payload is JSON with "type" and, for ORDER, "text"; for example
        // {"type":"2","text":"All"} shows the right text "All" and hides the icon.
        webView?.registerHandler(BRIDGE_APP_SET_RIGHT_BUTTON) { data, _ ->
            try {
                val jsonObject = JSONObject(data)
                val type = jsonObject.getString("type")
                // Stored before the branch, so an unknown type is kept but leaves visibility
                // unchanged. An ORDER payload lacking "text" still records ORDER, after the text
                // has already been made visible.
                currentRightButtonType = type
                when (type) {
                    RightButtonType.NONE -> {
                        titleBar?.setRightTextVisibility(View.GONE)
                        titleBar?.setRightBtnVisibility(View.GONE)
                    }

                    RightButtonType.CIRCLE -> {
                        titleBar?.setRightTextVisibility(View.GONE)
                        titleBar?.setRightText(getString(R.string.home_data_circle_switching))
                        titleBar?.setRightBtnVisibility(View.VISIBLE)
                    }

                    RightButtonType.ORDER -> {
                        titleBar?.setRightTextVisibility(View.VISIBLE)
                        titleBar?.setRightText(jsonObject.getString("text"))
                        titleBar?.setRightBtnVisibility(View.GONE)
                    }
                }

            } catch (e: JSONException) {

            }
        }

        // Both "userId" and "name" are required; if either is missing the JSONException is
        // swallowed and nothing opens, and an empty userId is skipped as well.
        webView?.registerHandler(BRIDGE_APP_VIEW_EMPLOYEE_DETAIL) { data, _ ->
            try {
                val jsonObject = JSONObject(data)
                val userId = jsonObject.getString("userId")
                val name = jsonObject.getString("name")
                if (!userId.isNullOrEmpty()) {
                    DataEmployeeTaskCompletionDetailsActivity.start(mContext, userId, name)
                }
            } catch (e: JSONException) {
            }
        }

        // "moduleType" is an integer matched against ModuleType in jumpToModule; malformed JSON is
        // ignored.
        webView?.registerHandler(BRIDGE_H5_GO_TO_MODULE) { data, _ ->
            try {
                val jsonObject = JSONObject(data)
                val moduleType = jsonObject.getInt("moduleType")
                jumpToModule(moduleType)
            } catch (e: JSONException) {
            }
        }

        // Loaded up front so showHelpInfo has data when the icon is tapped.
        mModel.getDataHelpContent()

        webView?.loadUrl(getCurrentUrl())
    }

    override fun onResume() {
        super.onResume()
        // Refetches help content on resume only while the host's current fragment is
        // DataFragment.
        if ((activity as HomeActivity?)?.getCurrentFragment() is DataFragment) {
            mModel.getDataHelpContent()
        }
    }

    /**
     * Refetches help content each time the host shows this fragment again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mModel.getDataHelpContent()
        }
    }

    /**
     * Values outside ModuleType fall to the empty else branch and nothing opens.
     */
    private fun jumpToModule(moduleType: Int) {
        when (moduleType) {
            ModuleType.SERVICE_ORDER -> {
                UIHelper.jump(
                    mContext,
                    Intent(mContext, NewServiceOrderActivity::class.java).apply {
                        // The service order screen receives its page URL through the "h5Url"
                        // extra.
                        putExtra("h5Url", ApiEnvManager.getServiceOrderUrl("0"))
                    }
                )
            }

            ModuleType.EMPTY_ROOM_INSPECTION -> InspectionManagementActivity.startWithType(
                mContext,
                "2"
            )

            ModuleType.DECORATION_INSPECTION -> InspectionManagementActivity.startWithType(
                mContext,
                "3"
            )

            ModuleType.DEVICE_PATROL -> {
                UIHelper.jump(mContext, PatrolMainActivity::class.java)
            }

            ModuleType.DEVICE_MAINT -> {
                UIHelper.jump(mContext, MaintMainActivity::class.java)
            }

            ModuleType.OWNER_VISIT -> {
                UIHelper.jump(mContext, VisitOwnerActivity::class.java)
            }

            ModuleType.ElEVATOR_MAINT -> {
                // Started for a result with request code 0.
                ElevatorMaintMainActivity.startForResult(mContext, 0)
            }

            else -> {
            }
        }
    }

    /**
     * Only the ORDER type has an action: the page performs the order change, and no data or
     * response callback is passed.
     */
    private fun onTitleBarRightButtonClick() {
        if (currentRightButtonType == RightButtonType.ORDER) {
            webView?.callHandler(BRIDGE_H5_CHANGE_ORDER, null, null)
        }
    }

    private fun showHelpInfo() {
        // Null or empty help content shows nothing; the list is cast to ArrayList to match
        // getInstance's parameter.
        val dataList = mModel.mHelpContent.value
        if (dataList != null && dataList.isNotEmpty()) {
            DataHelpDialog.getInstance(dataList as ArrayList<DataHelpBean>).show(childFragmentManager, "DataHelpDialog")
        }
    }

    fun reloadPage() {
        if (mPageIsLoadingFinish) {
            webView?.loadUrl(getCurrentUrl())
        }
    }

    private fun getCurrentUrl(): String {
        val baseUrl = ApiEnvManager.mainDataViewUrl
        // A user type that is not a number becomes 0 and falls to the else branch.
        val userType = LMManagerSharePref.getUserType().toIntOrNull() ?: 0
        val orgId = LMManagerSharePref.getOrgId()
        // Each branch ends in "?" or "&" so the token appends as the next query parameter; for
        // example, user type "102" with org id "5" yields baseUrl + "company?regionId=5&token="
        // followed by the token.
        val url = when (userType) {
            100 -> {
                "bloc?"
            }

            102, 107, 108, 109 -> {
                "company?regionId=$orgId&"
            }

            else -> {
                // For the remaining user types, system admins get the community view, and everyone
                // else gets an employee view that also carries their user id.
                val reginId = LoginInfoManager.getCurrentCommunityId()
                if (LoginInfoManager.isSystemAdmin()) {
                    "community?defCommunityId=${reginId}&"
                } else {
                    "employee?defCommunityId=$reginId&" + "userId=${LMManagerSharePref.getUserId()}&"
                }
            }

        }

        return baseUrl + url + "token=${LMManagerSharePref.getToken()}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it touches the WebView; unlike reloadPage, it reloads
     * even before the first load has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoleEvent(event: SwitchRoleEvent) {
        webView?.loadUrl(getCurrentUrl())
    }

    // 右按钮类型
    private object RightButtonType {
        const val NONE = "0"  // 无按钮
        const val CIRCLE = "1"  // 切换园区
        const val ORDER = "2"  // 切换订单类型
    }

    /**
     * Codes the page sends in "moduleType" for jumpToModule.
     */
    private object ModuleType {
        const val SERVICE_ORDER = 1
        const val EMPTY_ROOM_INSPECTION = 2
        const val DECORATION_INSPECTION = 3
        const val DEVICE_PATROL = 4
        const val DEVICE_MAINT = 5
        const val OWNER_VISIT = 6
        const val ElEVATOR_MAINT = 7
    }

}
