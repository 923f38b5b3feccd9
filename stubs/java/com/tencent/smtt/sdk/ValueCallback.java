/*
 * Stand-in for the Tencent X5 web view SDK: a value callback, the same as Android's (the stand-in
 * web view is Android's WebView, so its callbacks pass straight through).
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
