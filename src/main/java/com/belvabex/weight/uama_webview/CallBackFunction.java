package com.belvabex.weight.uama_webview;

/**
 * The answer to one bridge call: the other side's response data.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
