/*
 * Stand-in for the Tencent X5 web view SDK: the cookie store of its web views, handed on to
 * Android's CookieManager (the stand-in WebView runs on Android's WebView).
 */
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        android.webkit.CookieManager.getInstance()
                .setAcceptThirdPartyCookies((android.webkit.WebView) webView.getView(), accept);
    }
}
