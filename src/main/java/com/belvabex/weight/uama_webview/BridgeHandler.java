package com.belvabex.weight.uama_webview;

/**
 * A native handler the page calls by name through the JS bridge: data is the page's argument,
 * function answers the page.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
