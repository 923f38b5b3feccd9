/*
 * Stand-in for the Tencent X5 web view SDK: the X5 core's extra web view functions. The stand-in
 * web view runs on Android's own WebView (no X5 core), so WebView.getX5WebViewExtension() returns
 * null, as the SDK does when the X5 core is not loaded.
 */
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
