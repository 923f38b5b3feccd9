package com.belvabex.weight.uama_webview;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * The client of a BridgeWebView: puts the JS bridge into each loaded page, and tells a listener
 * when a page has loaded or failed, and when the user taps one of its images.
 */
public class BridgeWebViewClient extends WebViewClient {

    public interface WebClientListener {
        void setLoadFail();

        /** imgs: every image of the page, position: the tapped one. */
        void webviewImageClick(List<String> imgs, int position);

        void pageLoadFinished();
    }

    protected final Context context;
    protected final BridgeWebView webView;
    private WebClientListener webClientListener;

    public BridgeWebViewClient(Context context, BridgeWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void registWebClientListener(WebClientListener listener) {
        this.webClientListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.pageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
        if (webClientListener != null) {
            webClientListener.pageLoadFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webClientListener != null) {
            webClientListener.setLoadFail();
        }
    }

    void onImageClick(List<String> urls, int position) {
        if (webClientListener != null) {
            webClientListener.webviewImageClick(urls, position);
        }
    }
}
