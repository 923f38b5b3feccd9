/*
 * Prepares a BridgeWebView and fills it either from a bundled HTML template or from a remote URL.
 * Both entry points first run initWebview, which sets up settings, clients, JavaScript bridge
 * handlers and a download listener, and forwards page events to an optional OperaterClickListener.
 * setH5Data reads the asset template with Jsoup, replaces its placeholder elements with
 * CommonWebInfo fields and loads the resulting HTML string.
 */
package com.braberel.manager.ui.notification.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.braberel.manager.ui.notification.bean.CommonWebInfo;
import com.braberel.manager.ui.notification.interfaces.OperaterClickListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;

public class WebViewTemplateUtils {
    //加载模板
    public static void loadTemplate(Context context, BridgeWebView mWebView, CommonWebInfo mData, OperaterClickListener operaterListener) {
        // Setup runs before any content loads, so the clients and bridge handlers are already
        // attached when the template page starts.
        initWebview(context, mWebView, operaterListener);
        setH5Data(context, mWebView, mData);

    }

    //加载url
    public static void loadRemoteUrl(Context context, BridgeWebView mWebView, String url, OperaterClickListener operaterListener) {
        initWebview(context, mWebView, operaterListener);
        mWebView.loadUrl(url);
    }

    //模板填充
    public static void setH5Data(Context context, BridgeWebView mWebView, CommonWebInfo mData) {
        // With null data nothing is loaded and the view stays blank, although initWebview has
        // already run when called from loadTemplate.
        if (mData == null) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open("h5_app_template.html");
            Document document = Jsoup.parse(inputStream, "UTF-8", "");
            // Each matching element has its whole content replaced by element.text(), so a
            // placeholder should sit alone in its element or the text around it is lost as well.
            Elements noticeTitle = document.getElementsContainingOwnText("{{title}}");
            for (Element element : noticeTitle) {
                element.text(mData.getTitle());
            }
            Elements times = document.getElementsContainingOwnText("{{time}}");
            for (Element element : times) {
                element.text(mData.getTime());
            }
            Elements readCounts = document.getElementsContainingOwnText("{{readCount}}");
            for (Element element : readCounts) {
                // An empty or null count yields an empty element, while a count such as "12"
                // becomes "阅读：12".
                element.text(TextUtils.isEmpty(mData.getReadCount()) ? "" : String.format("阅读：%s", mData.getReadCount()));
            }
            Elements bodyElements = document.getElementsContainingOwnText("{{body}}");
            for (Element element : bodyElements) {
                // The content is set as text and not parsed as markup, so any tags in it are
                // escaped and shown literally.
                element.text(mData.getContent());
            }
            document.outputSettings().charset("UTF-8").escapeMode(Entities.EscapeMode.xhtml);
            String content = document.html();
            // The asset base URL lets relative paths in the template resolve against the app's
            // assets folder, which the file-access setting below permits.
            mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html;charset=UTF-8", null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Callers may pass a null listener, and every callback checks for it before forwarding.
     */
    public static void initWebview(Context context, BridgeWebView mWebView, OperaterClickListener operaterListener) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch fresh content instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The mixed-content setting is applied only on Android 5.0 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //   //5.0还有个问题：有些页面是http的，无法加载资源
            webSettings.setMixedContentMode(0);
        }

        // Video parameters apply only when an X5 extension is present, and any exception is
        // swallowed so a failure here doesn't stop the rest of the setup.
        try {
            if (mWebView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                //true表示标准全屏，false表示X5全屏；不设置默认false，
                data.putBoolean("standardFullScreen", true);
                //true表示X5全屏，false表示系统全屏；不设置默认false，
                data.putBoolean("supportLiteWnd", false);
                //  1：人为设置，横屏
                //  2：人为设置，竖屏
                data.putInt("DefaultVideoScreen", 1);
                mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(context, mWebView);
        mWebView.setWebViewClient(bridgeWebViewClient);
        // Both file-chooser callbacks are empty, so pages get no file picker from this view.
        mWebView.setWebChromeClient(new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {

            }

            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

            }
        }) {
            // The document title reported by the page is forwarded to the listener, for example to
            // update a screen title.
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (operaterListener != null) {
                    operaterListener.setTitle(s);
                }
            }
        });
        bridgeWebViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void webviewImageClick(List<String> link, int index) {

            }

            @Override
            public void setLoadFail() {

            }

            // The listener's close control is revealed only once a page has finished loading.
            @Override
            public void pageLoadFinished() {
                if (operaterListener != null) {
                    operaterListener.setCloseVisible();
                }
            }
        });
        // JavaScript can set the title through this handler, and the data string is used as the
        // title unchanged.
        mWebView.registerHandler("_app_setTitle", (data, callBackFunction) -> {
            if (operaterListener != null) {
                operaterListener.setTitle(data);
            }
        });
        // Any page-jump call from JavaScript triggers the listener with an empty string, and its
        // data is ignored; neither handler ever calls back into the page.
        mWebView.registerHandler("_app_page_jump", (data, callBackFunction) -> {
            if (operaterListener != null) {
                operaterListener.onOperateClick("");
            }
        });

        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Only http and https download links are handed to an external viewer, and any other
            // scheme is ignored.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
