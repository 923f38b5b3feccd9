/*
 * Stand-in for the Tencent X5 web view SDK: the chrome client's types; CustomViewCallback is how
 * the app tells the page it left the full-screen (custom) view.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
