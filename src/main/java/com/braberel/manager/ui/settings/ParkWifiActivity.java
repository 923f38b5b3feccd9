/*
 * Shows a web page for the park Wi-Fi in a WebView and links it to the app through a JavaScript
 * bridge. The page URL comes from ApiEnvManager, and MyWebViewClient keeps every navigation inside
 * the same WebView. The isWebError flag is shared by the title bar's back handler, the client
 * callbacks and reload(): a failed main-frame load raises it and shows the error view, and only a
 * tap on that view clears it. When the page is healthy and has history, the back button asks the
 * page script what to do, and the page answers through _app_isJsDoReturn.
 */
package com.braberel.manager.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTitleBar;

// 园区wifi
public class ParkWifiActivity extends BaseActivity {

    @BindView(R.id.bar_title)
    CommonTitleBar titleBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.error)
    LinearLayout errorView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Set by either onReceivedError overload and cleared only in reload(). It decides whether
     * onPageFinished may hide the error view and whether back goes to the page or closes the
     * screen.
     */
    private boolean isWebError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_wifi);
        ButterKnife.bind(this);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // The @JavascriptInterface methods of JavaScriptObject become callable from page script as
        // UamaJSBridge.<name>. The WebView runs them on its own background thread, so those that
        // touch views hand their work to the main thread.
        webView.addJavascriptInterface(new JavaScriptObject(mContext), "UamaJSBridge");
        // On a healthy page with history, back is delegated to the page's _app_isDoBack, whose
        // reply arrives in _app_isJsDoReturn. After an error, or with no history, the activity
        // finishes at once. The listener's type needs a return value, so null is returned.
        titleBar.setBackClickListener(() -> {
            if (!isWebError && webView.canGoBack()) {
                webView.loadUrl("javascript:_app_isDoBack()");
            } else {
                finish();
            }
            return null;
        });
        // The loading indicator shown here is dismissed by misLoading() in onPageFinished, which
        // runs whether the load succeeds or fails.
        showLoading();
        webView.loadUrl(ApiEnvManager.INSTANCE.getWifiUrl());
    }

    /**
     * Bound to taps on the error view. The flag is cleared before reloading so that a successful
     * reload lets onPageFinished hide the view; a repeat failure sets the flag again.
     */
    @OnClick(R.id.error)
    public void reload() {
        isWebError = false;
        showLoading();
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from rootLayout before destroy() so it is no longer in the view
        // tree when its resources are released.
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private void webGetError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Navigation requests are loaded in this same WebView, so they build the history that
     * canGoBack() checks.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the load was handled here and must not be handed to
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also fires after a failed load, so the error view is hidden only when
            // no error was recorded for this load.
            misLoading();
            if (!isWebError) {
                errorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older overload carries no request, so any error except a timeout counts as a
            // page failure. A timeout leaves the current view as it is.
            if (errorCode != ERROR_TIMEOUT) {
                isWebError = true;
                webGetError();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload also fires for sub-resources such as images and scripts, so only
            // non-timeout failures of the main frame show the error view.
            if (request.isForMainFrame() && error.getErrorCode() != ERROR_TIMEOUT) {
                isWebError = true;
                webGetError();
            }
        }

    }

     /**
      * Holds the Context it is built with, which the dialog methods use. Every method that touches
      * UI posts its work through runOnUiThread.
      */
     private class JavaScriptObject {
        Context context;
        JavaScriptObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void _app_setTitle(String title) {
            runOnUiThread(() -> titleBar.setTitle(title));
        }

        @JavascriptInterface
        public void _app_setRightPannel(int show) {

        }

        @JavascriptInterface
        public void _app_setRightPannel(int show, String listData) {

        }

        @JavascriptInterface
        public void _app_openCloseBtn(int enable) {
            // Only 1 shows the close button; any other value, such as 0 or 2, hides it.
            runOnUiThread(() -> titleBar.setCloseBtnVisibility(enable == 1 ? View.VISIBLE : View.GONE));
        }

        /**
         * The page's answer to _app_isDoBack: true with history steps back one page, otherwise the
         * screen closes.
         */
        @JavascriptInterface
        public void _app_isJsDoReturn(boolean canReturn) {
            runOnUiThread(() -> {
                if (canReturn && webView.canGoBack()) {//可以回退
                    webView.goBack(); // 后退
                } else {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void _app_showMessage(String title, String message, String doneBtnTitle) {

            // A title-and-message dialog on the context given to the bridge, closed by a button of the page's title.
            runOnUiThread(() -> new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(doneBtnTitle, null).show());
        }

        @JavascriptInterface
        public void _app_showMessage(String title, String message) {

            // This overload has no button, so the dialog can only be closed by the default cancel
            // actions, such as back or a touch outside.
            runOnUiThread(() -> new AlertDialog.Builder(context).setTitle(title).setMessage(message).show());
        }

         @JavascriptInterface
         public void _app_showLoadingAlert() {
             // Uses the activity's mContext instead of the bridge's stored context.
             // _app_dismissLoadingAlert closes the same shared progress dialog.
             runOnUiThread(() -> ProgressDialogUtils.showProgress(mContext));
         }

         @JavascriptInterface
         public void _app_dismissLoadingAlert() {
             runOnUiThread(ProgressDialogUtils::cancelProgress);
         }
     }
}
