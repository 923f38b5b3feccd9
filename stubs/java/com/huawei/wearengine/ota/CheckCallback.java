/*
 * Stand-in for the Huawei Wear Engine SDK: the app's callback for the newest firmware version for a device.
 */
package com.huawei.wearengine.ota;

import com.huawei.wearengine.device.Device;

public interface CheckCallback {
    void onCheckComplete(Device device, CallResult result, String version);
}
