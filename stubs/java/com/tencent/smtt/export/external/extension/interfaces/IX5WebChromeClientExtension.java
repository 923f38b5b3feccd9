/*
 * Stand-in for the Tencent X5 web view SDK: the X5 core's extra chrome callbacks. Android's
 * WebView, which the stand-in runs on, never offers to save a password, so onSavePassword is not
 * called.
 */
package com.tencent.smtt.export.external.extension.interfaces;

import android.webkit.ValueCallback;

public interface IX5WebChromeClientExtension {
    boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username,
                           String password, String nameElement, String passwordElement, boolean isReplace);
}
