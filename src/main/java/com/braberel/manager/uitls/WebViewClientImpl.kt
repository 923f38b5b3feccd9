package com.braberel.manager.uitls

import android.content.Context
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.BridgeWebViewClient
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

/**
 * The client of the pages UamaWebSupportManager hosts: pictures the app hands to a page as
 * lmimgs:// paths (taken photos, edited pictures) are served from their local files.
 */
class WebViewClientImpl(context: Context, webView: BridgeWebView) : BridgeWebViewClient(context, webView) {

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (url != null && url.startsWith(UamaWebSupportManager.PrefixUrl)) {
            return UamaWebSupportManager.getWebResourceResponse(url)
        }
        return super.shouldInterceptRequest(view, url)
    }
}
