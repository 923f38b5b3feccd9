/*
 * Sends the page's file-upload requests from both chooser entry points to a FileChooserCallback:
 * the Uri[] form of onShowFileChooser and the single-Uri openFileChooser. Each SDK ValueCallback
 * is wrapped in a platform android.webkit.ValueCallback, so the screen answers with the standard
 * type. Full-screen show and hide go to an optional OnShowCustomViewListener. Each override falls
 * back to the WebChromeClient default when its target is null. The chooser callback is fixed at
 * construction, while the custom-view listener can be set or replaced at any time.
 */
package com.belvabex.weight.uama_webview;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The chrome client of a BridgeWebView: hands the page's file choosers to the screen, and its
 * full-screen (video) views to a listener.
 */
public class BridgeWebChromeClient extends WebChromeClient {

    /** The screen picks the files and answers through the callback it gets. */
    public interface FileChooserCallback {
        void showFileChooserUris(android.webkit.ValueCallback<Uri[]> uploadMsgUris);

        void showFileChooserUri(android.webkit.ValueCallback<Uri> uploadMsgUri);
    }

    public interface OnShowCustomViewListener {
        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback);

        void onHideCustomView();
    }

    private final FileChooserCallback fileChooserCallback;
    private OnShowCustomViewListener onShowCustomViewListener;

    /** With a null callback the page's file choosers get no files. */
    public BridgeWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    /**
     * Returns this so it can be chained after the constructor; setting null brings back the
     * default full-screen handling.
     */
    public BridgeWebChromeClient setOnShowCustomViewListener(OnShowCustomViewListener listener) {
        this.onShowCustomViewListener = listener;
        return this;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserCallback == null) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // The wrapper only forwards the value it gets, unchanged, to the page's callback.
        fileChooserCallback.showFileChooserUris(new android.webkit.ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                filePathCallback.onReceiveValue(value);
            }
        });
        // Returning true takes over the request, so the screen has to answer through the callback
        // (null to cancel) or the page's chooser gets no result.
        return true;
    }

    @Override
    public void openFileChooser(final ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (fileChooserCallback == null) {
            super.openFileChooser(uploadFile, acceptType, capture);
            return;
        }
        // Same forwarding for the single-file entry point, which has no return value to signal
        // that the request was taken.
        fileChooserCallback.showFileChooserUri(new android.webkit.ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                uploadFile.onReceiveValue(value);
            }
        });
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // When a listener is set, it replaces the default entirely and receives the callback
        // unchanged, so it decides when full screen ends.
        if (onShowCustomViewListener != null) {
            onShowCustomViewListener.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (onShowCustomViewListener != null) {
            onShowCustomViewListener.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }
}
