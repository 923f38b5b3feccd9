/*
 * Stand-in for the Huawei Wear Engine SDK: the app's callback for whether an upgrade listener was removed.
 */
package com.huawei.wearengine.ota;

public interface OnUnRegisterResultCallback {
    void onUnRegisterResult(CallResult result);
}
