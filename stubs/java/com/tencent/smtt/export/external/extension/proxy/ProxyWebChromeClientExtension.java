/*
 * Stand-in for the Tencent X5 web view SDK: a chrome client extension whose callbacks do the
 * default (nothing); the app overrides the ones it needs.
 */
package com.tencent.smtt.export.external.extension.proxy;

import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension;

public class ProxyWebChromeClientExtension implements IX5WebChromeClientExtension {

    @Override
    public boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username,
                                  String password, String nameElement, String passwordElement, boolean isReplace) {
        return false;
    }
}
