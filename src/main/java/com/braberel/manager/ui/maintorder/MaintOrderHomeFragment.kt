/*
 * Shows a web page of maintenance orders, swapping the web view for a no-network notice when
 * offline and retrying when the content area is tapped. initView configures the view through
 * initWebView, then loads the home URL with the query string built by appendBaseParams. Two
 * JavaScript bridge handlers link the page to native code: one opens an order detail page in
 * SSWebView, the other posts a MaintOrderRefreshEvent that MaintOrderMineFragment handles. A
 * progress dialog shown before loading is closed by the client's pageLoadFinished callback.
 */
package com.braberel.manager.ui.maintorder

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.FragmentMaintOrderHomeBinding
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.maintorder.event.MaintOrderRefreshEvent
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.tencent.smtt.sdk.WebSettings
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.weight.uama_webview.BridgeWebChromeClient
import com.belvabex.weight.uama_webview.BridgeWebViewClient
import org.greenrobot.eventbus.EventBus

class MaintOrderHomeFragment : BaseBindingFragment<FragmentMaintOrderHomeBinding>() {

    override fun initView() {
        binding.webView.visibility = if (NetUtils.hasNetwork(context)) View.VISIBLE else View.GONE
        binding.tvNoneNetwork.visibility =
            if (NetUtils.hasNetwork(context)) View.GONE else View.VISIBLE
        initWebView()
        // The dialog is shown only when online; pageLoadFinished below is what cancels it. The URL
        // is loaded even when offline, so a later retry has a page to reload.
        if (NetUtils.hasNetwork(context)) {
            ProgressDialogUtils.showProgress(context)
        }
        binding.webView.loadUrl(appendBaseParams(ApiEnvManager.getMaintOrderHomeUrl()))

        // Taps do nothing while offline, so the notice stays. reload() repeats the current page
        // instead of calling appendBaseParams again, so the seconds timestamp from the first load
        // is kept.
        binding.clContent.clickWithTrigger {
            if (NetUtils.hasNetwork(context)) {
                ProgressDialogUtils.showProgress(context)
                binding.webView.visibility = View.VISIBLE
                binding.tvNoneNetwork.visibility = View.GONE
                binding.webView.reload()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_maint_order_home
    }

    private fun initWebView() {
        val webSettings = binding.webView.settings
        webSettings?.allowFileAccess = true
        webSettings?.domStorageEnabled = true
        // Pages are fetched from the network each time rather than from the web cache.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.javaScriptEnabled = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.setSupportZoom(true) //支持缩放
        webSettings?.useWideViewPort = true
        // Appends to the existing user agent rather than replacing it; if settings were null the
        // safe call yields "null@uama".
        var userAgent = webSettings?.userAgentString + "@uama"
        webSettings?.userAgentString = userAgent
        // mixedContentMode exists only from Lollipop on; it lets an https page load http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        var mWebClient = BridgeWebViewClient(context, binding.webView)
        mWebClient.registWebClientListener(object : BridgeWebViewClient.WebClientListener {
            override fun setLoadFail() {

            }

            // Closes the dialog opened in initView or by a retry tap.
            override fun pageLoadFinished() {
                ProgressDialogUtils.cancelProgress()
            }

            override fun webviewImageClick(imgList: MutableList<String>?, index: Int) {
            }

        })
        binding.webView.setWebViewClient(mWebClient);
        binding.webView.setWebChromeClient(BridgeWebChromeClient(null));


        // The page sends a JSON string; only pageType 4 is acted on and the reply callback is
        // never used.
        binding.webView.registerHandler(
            "_app_common_page_jump"
        ) { data, call ->
            try {
                data?.let {
                    val jsonObject: JSONObject =
                        JSONObject.parseObject(data)
                    if (jsonObject.containsKey("pageType")) {
                        val pageType: Int? = jsonObject.getInteger("pageType")
                        //跳转工单详情
                        if (java.lang.String.valueOf(pageType) == "4") {
                            // When the page sends no butlerId, null is passed to
                            // getMaintOrderDetailUrl.
                            val butlerId =
                                if (jsonObject.containsKey("butlerId")) jsonObject.getString("butlerId") else null
                            val intent = Intent(requireContext(), SSWebView::class.java)
                            intent.putExtra(
                                "h5Url",
                                ApiEnvManager.getMaintOrderDetailUrl(butlerId)
                            )
                            UIHelper.jump(requireContext(), intent)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Parse failures are printed and swallowed, so a malformed message from the page
                // leaves the screen as it is.
                e.printStackTrace()
            }

        }
        // Only type 1 posts MaintOrderRefreshEvent(true), which makes MaintOrderMineFragment
        // reload its data from the network; other types are ignored.
        binding.webView.registerHandler(
            "_app_data_update"
        ) { data, call -> //判断是否需要重新加载
            try {
                data?.let {
                    val jsonObject: JSONObject =
                        JSONObject.parseObject(data)
                    if (jsonObject.containsKey("type")) {
                        val type: Int? = jsonObject.getInteger("type")
                        if (type != null && type == 1) {
                            EventBus.getDefault().post(
                                MaintOrderRefreshEvent(
                                    true
                                )
                            )
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Example: "h/x" with common params {a=1} gives
     * "h/x?a=1&defCommunityName=N&communityName=N&defCommunityId=C&defOrgId=O&regionId=R". The
     * community name is percent-encoded; other values are appended as they are.
     */
    fun appendBaseParams(url: String): String {
        // The timestamp given to getCommonParams is in whole seconds, e.g. 1700000000123 ms
        // becomes "1700000000".
        val info = Utils.getCommonParams((System.currentTimeMillis() / 1000).toString())
        val sb = StringBuilder()
        // The builder starts with the separator the URL needs, so "h/x" gets "?" and "h/x?y=1"
        // gets "&".
        if (!url.contains("?")) {
            sb.append("?")
        } else {
            sb.append("&")
        }
        // Each map entry ends with "&", so the fixed community parameters can follow directly
        // without a separator.
        info.keys.forEach { key ->
            sb.append(key)
                .append("=")
                .append(info[key])
                .append("&")
        }
        sb.append("defCommunityName=")
            .append(Uri.encode(LoginInfoManager.getCurrentCommunityName()))
            .append("&communityName=")
            .append(Uri.encode(LoginInfoManager.getCurrentCommunityName()))
        // The search covers everything appended so far, so a defCommunityId from the common params
        // is not added a second time.
        if (sb.indexOf("defCommunityId=") == -1) {
            sb.append("&defCommunityId=")
                .append(LoginInfoManager.getCurrentCommunityId())
        }
        sb.append("&defOrgId=")
            .append(LMManagerSharePref.getOrgId())
        // As with defCommunityId, regionId is added only if the common params did not already
        // supply it.
        if (sb.indexOf("regionId=") == -1) {
            sb.append("&regionId=").append(LoginInfoManager.getCurrentRegionId())
        }

        // The URL itself is left unchanged; only the built query is appended.
        return "${url}${sb}"
    }
}
