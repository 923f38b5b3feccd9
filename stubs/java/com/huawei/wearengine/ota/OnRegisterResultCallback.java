/*
 * Stand-in for the Huawei Wear Engine SDK: the app's callback for whether an upgrade listener was registered.
 */
package com.huawei.wearengine.ota;

public interface OnRegisterResultCallback {
    void onRegisterResult(CallResult result);
}
